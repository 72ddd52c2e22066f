/*
 * Shows and hides a single ProgressDialog in response to Handler messages, so callers post
 * SHOW_PROGRESS_DIALOG or DISMISS_PROGRESS_DIALOG and the dialog work runs on the looper of the
 * thread that built this handler. The pd field is the shared state: show creates it only when
 * null, while dismissal and user cancellation set it back to null, and a cancel also notifies the
 * ProgressCancelListener.
 */
package com.calnetor.common.net.rx;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private ProgressDialog pd;
    private Context context;
    private boolean cancelable;
    private ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        super();
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }

    private void initProgressDialog() {
        // Repeated show messages while a dialog exists do nothing, so at most one dialog is open
        // at a time.
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setCancelable(cancelable);
            if (cancelable) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Clears pd only if it is still the dialog being cancelled, so a newer
                        // dialog is not forgotten; the listener is notified either way.
                        if (pd == dialog) {
                            pd = null;
                        }
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }
            if (!pd.isShowing()) {
                pd.show();
                VdsAgent.showDialog(pd);
            }
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
            default:
        }
    }
}
