/*
 * Plain display holder for one indicator row: two drawables plus a name and a value already held
 * as strings. Unlike DataDetailBean and DataSlotBean, it does not implement Serializable.
 */
package com.calnetor.irr.gongyong.modules.slot.model.bean;

import android.graphics.drawable.Drawable;

public class IndicItemBean {
    private Drawable mTitleDraw;
    private Drawable mChangeDraw;
    private String mIndicName;
    private String mValue;

    public String getIndicName() {
        return mIndicName;
    }

    public void setIndicName(String indicName) {
        this.mIndicName = indicName;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    public Drawable getChangeDraw() {
        return mChangeDraw;
    }

    public void setChangeDraw(Drawable changeDraw) {
        this.mChangeDraw = changeDraw;
    }

    public Drawable getTitleDraw() {
        return mTitleDraw;
    }

    public void setTitleDraw(Drawable titleDraw) {
        this.mTitleDraw = titleDraw;
    }
}
