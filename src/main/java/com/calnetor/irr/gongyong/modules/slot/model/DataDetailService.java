/*
 * Holds decoded response objects for the data-detail and search screens and exposes them through
 * getters. Nothing in this class assigns the fields, and each plain getter returns null while its
 * field is unset.
 */
package com.calnetor.irr.gongyong.modules.slot.model;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapBasicInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.KeyWordListProto;
import com.calnetor.bdb.rrp.common.pb.bean.SearchHistoryListProto;
import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto;
import com.calnetor.irr.gongyong.comm.model.bean.BaseBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseNetModel;

public class DataDetailService extends BaseNetModel {

    /**
     * Holds the DataDetailNewList read by getDetailNewList and by the three string getters below.
     */
    private DataDetailNewProto.DataDetailNewList dataDetailService;
    private BaseBean mBaseBean;
    private SearchHistoryListProto.SearchHistoryList mSearchHistoryList;
    private SearchResultDetailProto.SearchResultDetail mSearchResultDetail;
    private KMapBasicInfoProto.KMapBasicInfo mKMapBasicInfo;
    private KeyWordListProto.RecommendData mRecommendData;

    public KMapBasicInfoProto.KMapBasicInfo getKMapBasicInfo() {
        return mKMapBasicInfo;
    }

    public BaseBean getBaseBean() {
        return mBaseBean;
    }

    public SearchHistoryListProto.SearchHistoryList getSearchHistoryList() {
        return mSearchHistoryList;
    }

    public SearchResultDetailProto.SearchResultDetail getSearchResultDetail() {
        return mSearchResultDetail;
    }

    public DataDetailNewProto.DataDetailNewList getDetailNewList() {
        return dataDetailService;
    }

    /**
     * Unlike the plain getters, these three return an empty string rather than null when the
     * detail list is absent, so callers can show the value directly.
     */
    public String getFrequency(){
        return (dataDetailService!=null)?dataDetailService.getFrequency():"";
    }

    public String getDataUnit(){
        return (dataDetailService!=null)?dataDetailService.getDataUnit():"";
    }
    public String getDataSource(){
        return (dataDetailService!=null)?dataDetailService.getDataSource():"";
    }

    public KeyWordListProto.RecommendData getRecommendData() {
        return mRecommendData;
    }
}
