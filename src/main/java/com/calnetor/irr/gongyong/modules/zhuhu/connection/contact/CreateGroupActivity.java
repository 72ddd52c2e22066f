/*
 * Screen where the user types a name for a new contact group, with a page type read from the
 * intent deciding how it behaves. Type 101 is the default and leaves the OK button with no effect.
 * Type 102 sets the title and enables or disables OK as the text changes. On OK it checks the name
 * and rejects it if it is empty, breaks the character pattern, or duplicates an existing group.
 * Otherwise it adds the group through LocalContactsManager and closes.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.CEditText;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.local.LocalContactsManager;
import com.calnetor.irr.gongyong.utils.StringUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.regex.Pattern;

public class CreateGroupActivity extends BaseActivity {
    Button mBtnOk;

    CEditText mEtCreateStockGroup;
    TextView mTvGroupCreateTitle;

    private String mGroupName;
    /**
     * Stays at 101 when the intent has no extra. Only 102 does anything in handleGroup; 101 and
     * any other value leave OK without effect.
     */
    private int mPageType = 101;
    private boolean isOperating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_stock_group_create);
        mTvGroupCreateTitle = findViewById(R.id.tv_group_create_title);
        mEtCreateStockGroup = findViewById(R.id.et_create_stock_group);
        mBtnOk = findViewById(R.id.btn_ok);

        // Both buttons share onClick, which dispatches on the view id.
        mBtnOk.setOnClickListener(this::onClick);
        findViewById(R.id.btn_back).setOnClickListener(this::onClick);

        if (getIntent().hasExtra("bundle_create_group_type")) {
            mPageType = getIntent().getIntExtra("bundle_create_group_type", 101);
        }
        switch (mPageType) {
            case 101:
                break;
            case 102:
                mTvGroupCreateTitle.setText(R.string.create_contact_group);
                // Runs on every edit, so OK is enabled exactly when the field holds text. Both
                // branches set the same background drawable.
                mEtCreateStockGroup.setOnEditListener(new CEditText.OnEditListener() {
                    @Override
                    public void onEdit(boolean enableClean) {
                        if (StringUtil.isEmpty(mEtCreateStockGroup.getText())) {
                            mBtnOk.setEnabled(false);
                            mBtnOk.setBackgroundResource(R.drawable.rectangle_solid_b14_corner_5);
                        } else {
                            mBtnOk.setEnabled(true);
                            mBtnOk.setBackgroundResource(R.drawable.rectangle_solid_b14_corner_5);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        VdsAgent.lambdaOnClick(view);
        int id = view.getId();
        if (id == R.id.btn_ok) {
            handleGroup();
        } else if (id == R.id.btn_back) {
            finish();
        }
    }

    private void handleGroup() {
        // When isOperating is true, taps are ignored.
        if (isOperating) return;

        // The name is read fresh on each tap, not cached from the edit listener.
        mGroupName = mEtCreateStockGroup.getText();

        switch (mPageType) {
            case 101:
                break;
            case 102:
                if (!TextUtils.isEmpty(mGroupName)) {
                    // The pattern is anchored with ^ and $, so find() succeeds only if every
                    // character is allowed. For example, "team-1_a" passes, but "team 1" fails
                    // because of the space.
                    if (mPattern.matcher(mGroupName).find()) {
                        // A duplicate name shows a toast and keeps the screen open so the user can
                        // change it. Only a successful add closes the activity.
                        if (LocalContactsManager.INSTANCE.existsGroup(mGroupName)) {
                            ToastUtils.showShortToastSafe(CreateGroupActivity.this, R.string.exist_contact_group);
                        } else {
                            LocalContactsManager.INSTANCE.addGroup(mGroupName);
                            finish();
                        }
                    } else {
                        ToastUtils.showShortToastSafe(CreateGroupActivity.this, R.string.toast_input_correct_group_name);
                    }
                } else {
                    ToastUtils.showShortToastSafe(CreateGroupActivity.this, R.string.input_group_name);
                }
                break;
            default:
                break;
        }
    }

    private String regStr = "^[-\\u4e00-\\u9fa5_a-zA-Z0-9]+$";
    private Pattern mPattern = Pattern.compile(regStr);
}
