/*
 * Pairs two independent search results of the same result type, one for news and one for 大V说, so a
 * caller can hand both on as a single object.
 */
package com.calnetor.iia.news.common.bean;

import com.calnetor.irr.rrp_api.news.bean.SearchNewsBean;

/**
 * The news and the 大V说 results of one search, asked for side by side.
 */
public class SearchNewsCombineBean {
    /**
     * Either field can be null on its own. Each setter fills only its own half, so a caller must
     * check each side before reading it.
     */
    private SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean mNewsBean;
    private SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean mVSaidBean;

    public SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean getNewsBean() {
        return mNewsBean;
    }

    public void setNewsBean(SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean newsBean) {
        mNewsBean = newsBean;
    }

    public SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean getVSaidBean() {
        return mVSaidBean;
    }

    public void setVSaidBean(SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean vSaidBean) {
        mVSaidBean = vSaidBean;
    }
}
