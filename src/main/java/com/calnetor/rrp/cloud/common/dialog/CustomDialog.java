/*
 * Base for layout-backed dialogs: the constructor inflates the subclass's layout with no parent,
 * and the subclass must then create dialog before any setter or show is used, since only dismiss
 * allows a null dialog. isShow tracks only calls to show and dismiss on this object.
 */
package com.calnetor.rrp.cloud.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class CustomDialog {
    protected Dialog dialog;
    protected Context context;
    protected View view;
    protected boolean isShow = false;

    public CustomDialog(Context context) {
        this.context = context;
        createView();
    }

    private CustomDialog createView() {
        // getLayoutId runs here, inside the base constructor and before subclass fields are
        // initialized. With a null parent, the layout root's own LayoutParams are dropped.
        view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        return this;
    }

    protected abstract int getLayoutId();


    public CustomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public CustomDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public CustomDialog setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        // Replaces any earlier dismiss listener; passing null installs a wrapper that does
        // nothing.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != listener) {
                    listener.onDismiss(dialog);
                }
            }
        });
        return this;
    }


    public void dismiss() {
        this.isShow = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        this.isShow = true;
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    public boolean isShow() {
        return isShow;
    }
}
