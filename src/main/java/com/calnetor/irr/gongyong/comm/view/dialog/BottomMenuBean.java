/*
 * Holds the icon and label for one bottom-menu entry; BottomMenuDialog calls setBounds on the
 * drawable without a null check, so both should be set before use.
 */
package com.calnetor.irr.gongyong.comm.view.dialog;

import android.graphics.drawable.Drawable;

public class BottomMenuBean {

    private Drawable mItemDrawable;
    private String mItemText;

    public Drawable getItemDrawable() {
        return mItemDrawable;
    }

    public void setItemDrawable(Drawable mItemDrawable) {
        this.mItemDrawable = mItemDrawable;
    }

    public String getItemText() {
        return mItemText;
    }

    public void setItemText(String mItemText) {
        this.mItemText = mItemText;
    }
}
