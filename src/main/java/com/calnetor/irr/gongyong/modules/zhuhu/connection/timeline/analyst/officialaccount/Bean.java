/*
 * Wraps one official-account news result as a list cell holding either a SearchResultDetailProto
 * item or a SearchNewsBean list item, chosen by constructor, leaving the other null.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.officialaccount;

import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.rrp_api.news.bean.SearchNewsBean;

class Bean extends CellBean<StringBean> {

    private SearchResultDetailProto.SearchNewsItem mResult;

    public SearchResultDetailProto.SearchNewsItem getResult() {
        return mResult;
    }

    public Bean(SearchResultDetailProto.SearchNewsItem mResult) {
        this.mResult = mResult;
    }

    public Bean(SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean mInfoBean) {
        this.mInfoBean = mInfoBean;
    }

   public SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean mInfoBean;
}
