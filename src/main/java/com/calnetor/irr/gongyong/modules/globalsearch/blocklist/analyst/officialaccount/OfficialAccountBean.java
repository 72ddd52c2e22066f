/*
 * Holds the data for one official-account article row. OfficialAccountPresenter fills its three
 * StringBean texts through setList and keeps the article item that a tap opens. clickEnable
 * returns true, so taps are passed on to the presenter.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.officialaccount;

import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.rrp_api.news.bean.SearchNewsBean;

public class OfficialAccountBean extends CellBean<StringBean> implements IBoxModelInterfaces.IBoxClickCellBean {
    private SearchResultDetailProto.SearchNewsItem mResult;

    public SearchResultDetailProto.SearchNewsItem getResult() {
        return mResult;
    }

    /**
     * Stores only the protobuf item and leaves mInfoBean null, so
     * OfficialAccountPresenter.onCellClicked ignores a row built this way.
     */
    public OfficialAccountBean(SearchResultDetailProto.SearchNewsItem result) {
        this.mResult = result;
    }

    public OfficialAccountBean(SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean infoBean) {
        this.mInfoBean = infoBean;
    }

    public SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean mInfoBean;

    @Override
    public boolean clickEnable() {
        return true;
    }
}
