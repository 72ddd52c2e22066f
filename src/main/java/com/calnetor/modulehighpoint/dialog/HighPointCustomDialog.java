/*
 * Base for dialogs whose content view is inflated from a layout the subclass names in
 * getLayoutId(), and whose Dialog the subclass must create. The constructor inflates the view. The
 * chainable setters and show() forward to that Dialog, so they need it assigned first, while
 * dismiss() allows it to be absent.
 */
package com.calnetor.modulehighpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class HighPointCustomDialog {
    protected Context context;
    protected Dialog dialog;
    protected View view;


    /**
     * getLayoutId() runs here, inside the superclass constructor and before any subclass field
     * initialisers or constructor body, so it must not depend on subclass state.
     */
    public HighPointCustomDialog(final Context context) {
        this.context = context;
        createView();
    }

    private HighPointCustomDialog createView() {
        view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        return this;
    }

    public HighPointCustomDialog setCancelable(final boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public HighPointCustomDialog setCanceledOnTouchOutside(final boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    public HighPointCustomDialog setOnDismissListener(final DialogInterface.OnDismissListener
                                                              dismissListener) {
        // Wrapping the listener allows a null one to be passed, in which case dismissal does
        // nothing extra.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    protected abstract int getLayoutId();
}
