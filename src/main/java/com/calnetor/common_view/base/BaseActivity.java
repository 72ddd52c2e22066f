package com.calnetor.common_view.base;

import android.app.ProgressDialog;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * A screen that can show a waiting dialog (with a message) over itself while it works, and binds
 * requests to its lifecycle.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    private ProgressDialog mProgressDialog;

    /**
     * Shows the waiting dialog with msg (replacing the message of one already shown).
     */
    public void showProgress(boolean cancelable, String msg) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public boolean isProgressShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
