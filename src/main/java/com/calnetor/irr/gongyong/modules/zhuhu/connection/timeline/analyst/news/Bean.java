/*
 * Wraps one news search result as a list cell, holding either a SearchResultDetailProto item or a
 * SearchNewsBean list item, chosen by constructor; the other field stays null.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.news;

import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.rrp_api.news.bean.SearchNewsBean;

class Bean extends CellBean<StringBean> {

    private SearchResultDetailProto.SearchNewsItem mResult;
    public SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean infoBean;

    /**
     * Returns null for beans built from a list item, which is how the presenter in this package
     * builds them.
     */
    public SearchResultDetailProto.SearchNewsItem getResult() {
        return mResult;
    }

    public Bean(SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean infoBean) {
        this.infoBean = infoBean;
    }

    public Bean(SearchResultDetailProto.SearchNewsItem mResult) {
        this.mResult = mResult;
    }
}
