/*
 * Reuses the parent's contact picker to share a contact with the checked people instead of
 * returning them to the caller. The contact comes from the launching intent. The right title text
 * builds an account@domain address for each checked entry, shows a toast if nothing is selected,
 * and sends a share message through ContactRequestManager, which reports back to networkFinished.
 * A non-negative return code shows a success toast and closes the screen, and the wait dialog is
 * hidden for every result.
 */
package com.calnetor.irr.gongyong.modules.remind.activity;

import android.view.View;

import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactRequestManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactService;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class RemindPersonShareActivity extends RemindListActivity {

    private ContactRequestManager mRequestManager;

    private ContactBean mContactBean;
    private ContactService mContactService;

    @Override
    protected void initTitle() {
        // The parent's init calls initTitle, so the request manager and the contact are ready
        // before any click can happen.
        mRequestManager = new ContactRequestManager();
        if (getIntent().hasExtra("bundle_contact_bean")) {
            mContactBean = (ContactBean) getIntent().getParcelableExtra("bundle_contact_bean");
        }
        mTitleBar.setTitleText(getString(R.string.contact_type_1));
        mTitleBar.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemindPersonShareActivity.this.finish();
            }
        });
        mTitleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the intent had no contact bean, the right text does nothing.
                if (mContactBean != null) {
                    List<String> remindList = new ArrayList<>();
                    for (int i = 0; i < accountList.size(); i++) {
                        if (accountList.get(i).isChecked()) {
                            remindList.add(accountList.get(i).getAccount() + "@" + accountList.get(i).getDomain());
                        }
                    }
                    if (GlobalUtil.checkListEmpty(remindList)) {
                        ToastUtils.showShortToastSafe(RemindPersonShareActivity.this, getString(R.string.share_selection));
                        return;
                    }
                    // The contact's name is formatted into the share message resource.
                    String shareMsg = String.format(getString(R.string.tui_jian_analyst), mContactBean.getName());
                    showWaitDialog("");
                    // This activity also receives the outcome through networkFinished.
                    mRequestManager.atSomebodyWithExternalReportAuthor(RemindPersonShareActivity.this, RemindPersonShareActivity.this,
                            mContactBean.getCid(), shareMsg, remindList, RemindPersonShareActivity.this);
                }
            }
        });
    }

    @Override
    public void networkFinished(String aReqTag, BaseBusinessProcess aInstance, int aRetCode, String aDescription) {
        // A negative code leaves the screen open and only hides the dialog.
        if (aRetCode >= 0) {
            ToastUtils.showShortToastSafe(this, getString(R.string.share_success));
            finish();
        }
        hideWaitDialog();
    }

    @Override
    public BaseBusinessProcess initService() {
        // The service is created on the first call and the same one is returned on later calls.
        if (mContactService == null) {
            mContactService = new ContactService();
        }
        return mContactService;
    }

}
