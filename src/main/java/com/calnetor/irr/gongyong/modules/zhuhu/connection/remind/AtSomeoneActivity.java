/*
 * Sends a short @ message to one contact. onCreate reads the contact from the Intent, shows its
 * name and puts a send action in the title bar. send() checks the input, posts it through
 * ContactManager and closes the screen on success. A wait dialog covers the request from start to
 * callback.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.remind;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * "提醒他": a message to a colleague (route /contact/person/atsomeone, extra
 * "bundle_contact_bean"), sent as an @ to the colleague's account (ContactManager.atSomebody,
 * POST .../mobile/atSomebody).
 */
public class AtSomeoneActivity extends BaseTitleActivity {

    private ContactBean mContactBean;
    private EditText mEtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves the contact null: the page still opens with an empty @ label, and
        // send() then does nothing.
        mContactBean = getIntent().getParcelableExtra("bundle_contact_bean");
        mEtContent = findViewById(R.id.et_content);
        TextView atName = findViewById(R.id.tv_at_name);
        atName.setText(mContactBean != null ? "@" + mContactBean.getName() : "");
        if (mTitleBar != null) {
            mTitleBar.setTitleText(getString(R.string.remind_him));
            mTitleBar.setRightTextVisible(true);
            mTitleBar.setRightText(getString(R.string.at_someone_send));
            // Without a title bar there is no send action at all, since this listener is the only
            // caller of send().
            mTitleBar.setRightTextClickListener(v -> send());
        }
    }

    private void send() {
        String content = mEtContent.getText().toString().trim();
        // A missing contact or id ends the send silently, before the text is looked at; only empty
        // text gets a toast. Text made only of spaces counts as empty after trim.
        if (mContactBean == null || TextUtils.isEmpty(mContactBean.getCid())) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToastSafe(this, getString(R.string.at_someone_empty));
            return;
        }
        List<String> accounts = new ArrayList<>();
        // The request takes a list, and here it holds just the one contact's cid as the account.
        accounts.add(mContactBean.getCid());
        showWaitDialog("");
        ContactManager.INSTANCE.atSomebody(content, accounts, result -> {
            hideWaitDialog();
            // A null result means failure: the screen stays open and the text is not cleared, so
            // the user can send again.
            if (result != null) {
                ToastUtils.showShortToastSafe(this, getString(R.string.at_someone_sent));
                finish();
            } else {
                ToastUtils.showShortToastSafe(this, getString(R.string.operate_failed));
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_at_someone;
    }
}
