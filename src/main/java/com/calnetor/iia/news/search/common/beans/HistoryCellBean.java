/*
 * Holds one history keyword, set once in the constructor, and reports view type 6 for every
 * instance.
 */
package com.calnetor.iia.news.search.common.beans;

import com.calnetor.iia.news.search.common.ISearchBean;

/**
 * A keyword of the search history.
 */
public class HistoryCellBean implements ISearchBean {
    private String mHistory;

    public HistoryCellBean(String history) {
        mHistory = history;
    }

    public String getHistory() {
        return mHistory;
    }

    @Override
    public int typeOf() {
        return 6;
    }
}
