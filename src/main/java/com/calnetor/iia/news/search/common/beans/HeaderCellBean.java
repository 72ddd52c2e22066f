package com.calnetor.iia.news.search.common.beans;

import com.calnetor.iia.news.search.common.ISearchBean;

/**
 * The title of a section of the search results ("资讯", "大V说").
 */
public class HeaderCellBean implements ISearchBean {
    private String mTitle;

    public HeaderCellBean(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int typeOf() {
        return 1;
    }
}
