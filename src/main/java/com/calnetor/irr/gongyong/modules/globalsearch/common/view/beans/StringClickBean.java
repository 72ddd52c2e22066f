/*
 * Pairs a text with a click flag for one cell. The no-argument constructor leaves the content as
 * an empty string with clicking disabled; the two-argument constructor and the setters store
 * whatever they get, including null content.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

public class StringClickBean implements IBoxModelInterfaces.IBoxClickCellBean {

    private boolean mClickEnable = false;
    private String mContent = "";

    public StringClickBean() {}

    public StringClickBean(String content, boolean enable) {
        mContent = content;
        mClickEnable = enable;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    @Override
    public boolean clickEnable() {
        return mClickEnable;
    }

    public void setClickEnable(boolean clickEnable) {
        mClickEnable = clickEnable;
    }

}
