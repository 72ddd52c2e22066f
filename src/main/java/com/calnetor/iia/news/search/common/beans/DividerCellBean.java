package com.calnetor.iia.news.search.common.beans;

import com.calnetor.iia.news.search.common.ISearchBean;

/**
 * The space between two sections of the search results.
 */
public class DividerCellBean implements ISearchBean {
    @Override
    public int typeOf() {
        return 0;
    }
}
