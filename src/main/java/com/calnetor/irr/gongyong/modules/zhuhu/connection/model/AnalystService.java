/*
 * Holds three protobuf results of the analyst requests and exposes them through getters. The list
 * getters fall back to an empty list, and the count getters to 0, when the nested list is null.
 * initService returns this same object, so whatever fills the fields and whatever reads them share
 * one instance.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.model;

import com.calnetor.bdb.rrp.common.pb.bean.KMapExternalReportInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;

import java.util.ArrayList;
import java.util.List;

public class AnalystService extends BaseBusinessProcess implements NetCallBack.InitService {

    private SearchResultDetailProto.SearchResultDetail mSearchResultDetail;
    private KMapExternalReportInfoProto.KMapExternalReportBasicInfo mBasicInfo;
    private KMapExternalReportInfoProto.KMapExternalReportStatementInfo mStatementInfo;

    public KMapExternalReportInfoProto.KMapExternalReportBasicInfo getBasicInfo() {
        return mBasicInfo;
    }

    public SearchResultDetailProto.SearchResultDetail getSearchResultDetail() {
        return mSearchResultDetail;
    }

    /**
     * mStatementInfo must already be set, since it is dereferenced without a null check.
     */
    public List<KMapExternalReportInfoProto.KMapExternalReportArticleItem> getStatementItemsList() {
        if (mStatementInfo.getStatementItemsList() != null){
            return mStatementInfo.getStatementItemsList();
        } else {
            return new ArrayList<>();
        }
    }

    public int getStatementItemsCount() {
        if (mStatementInfo.getStatementItemsList() != null){
            // The count is the result's own total, not the list size, so it can differ from the
            // number of items returned.
            return mStatementInfo.getTotal();
        } else {
            return 0;
        }
    }

    public List<SearchResultDetailProto.SearchNewsItem> getSearchNewsItemList() {
        // Both the nested result and its list are checked, but mSearchResultDetail itself must
        // already be set.
        if (mSearchResultDetail.getSearchNewsResult() != null
                && mSearchResultDetail.getSearchNewsResult().getSearchNewsItemListList() != null){
            return mSearchResultDetail.getSearchNewsResult().getSearchNewsItemListList();
        } else {
            return new ArrayList<>();
        }
    }

    public int getSearchNewsItemCount() {
        if (mSearchResultDetail.getSearchNewsResult() != null
                && mSearchResultDetail.getSearchNewsResult().getSearchNewsItemListList() != null){
            // The count comes from getNNewsSearchCount on the outer detail, not from the nested
            // list's size.
            return mSearchResultDetail.getNNewsSearchCount();
        } else {
            return 0;
        }
    }

    @Override
    public BaseBusinessProcess initService() {
        return this;
    }
}
