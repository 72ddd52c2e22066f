/*
 * Holds the data for one analyst news row. NewsPresenter fills its three StringBean texts through
 * setList and keeps the source news item that a tap opens. clickEnable returns true, so taps reach
 * the presenter.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.news;

import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.rrp_api.news.bean.SearchNewsBean;

public class NewsBean extends CellBean<StringBean> implements IBoxModelInterfaces.IBoxClickCellBean  {
    private SearchResultDetailProto.SearchNewsItem mResult;

    public SearchResultDetailProto.SearchNewsItem getResult() {
        return mResult;
    }

    /**
     * Stores only the protobuf item and leaves mInfoBean null, so a row built this way has nothing
     * for NewsPresenter.onCellClicked to open.
     */
    public NewsBean(SearchResultDetailProto.SearchNewsItem result) {
        this.mResult = result;
    }

    public NewsBean(SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean infoBean) {
        this.mInfoBean = infoBean;
    }

    public SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean mInfoBean;

    @Override
    public boolean clickEnable() {
        return true;
    }
}
