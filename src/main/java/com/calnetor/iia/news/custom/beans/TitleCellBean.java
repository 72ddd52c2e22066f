package com.calnetor.iia.news.custom.beans;

import com.calnetor.iia.news.custom.IMultiBean;

/**
 * A group title of the subscription lists (an industry's name, "订阅栏目").
 */
public class TitleCellBean implements IMultiBean {
    private String mTitle;

    public TitleCellBean(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int typeOf() {
        return 2;
    }
}
