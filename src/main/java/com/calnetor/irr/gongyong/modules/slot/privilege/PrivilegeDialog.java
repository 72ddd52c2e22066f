package com.calnetor.irr.gongyong.modules.slot.privilege;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.calnetor.irr.gongyong.R;

/**
 * Tells the user that an indicator's data is outside the data sources they have rights to.
 */
public class PrivilegeDialog {

    private final Context mContext;
    private AlertDialog mDialog;

    public PrivilegeDialog(Context context) {
        mContext = context;
    }

    public void showNoPrivilegeDialog() {
        // Built once and shown again on later calls.
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(mContext, R.style.Irr_Theme_Dialog_Alert)
                    .setTitle(R.string.prompt_with_dot)
                    .setMessage(R.string.no_privilege_description)
                    .setPositiveButton(R.string.ok, null)
                    .create();
        }
        mDialog.show();
    }
}
