/*
 * Turns the external report search result stored by the presenter into the list of beans that the
 * box list displays. getInfoList builds a new list on every call, copying the detail's request ID
 * into each bean and copying each nullable numeric field only when it is present. The model also
 * reports that a "more" entry is available and returns itself as its network service.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;

import com.calnetor.iia.search.common.beans.ExReportResultBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪商研报列表数据
 */
public class BrokerStudyModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<BrokerStudyBean> {
    /**
     * Set by the presenter after each report request; it may be null when the response had no
     * detail.
     */
    private ExReportResultBean.SearchResultDetail mSearchResultDetail;

    public BrokerStudyModel(Context context) {
        super(context);
    }

    public ExReportResultBean.SearchResultDetail getSearchResultDetail() {
        return mSearchResultDetail;
    }

    public void setSearchResultDetail(ExReportResultBean.SearchResultDetail searchResultDetail) {
        mSearchResultDetail = searchResultDetail;
    }

    @Override
    public List<BrokerStudyBean> getInfoList() {
        List<BrokerStudyBean> list = new ArrayList<>();
        if (mSearchResultDetail != null) {
            List<ExReportResultBean.SearchResultDetail.ExternalReportSearchResultBean> bean = mSearchResultDetail.getExternalReportSearchResult();
            if (bean != null && !bean.isEmpty()) {
                for (ExReportResultBean.SearchResultDetail.ExternalReportSearchResultBean item : bean) {
                    BrokerStudyBean obj = new BrokerStudyBean();
                    obj.setRequestId(mSearchResultDetail.getRequestId());
                    if (item.getPartyID() != null) {
                        obj.setPartId(item.getPartyID());
                    }
                    obj.setHighlightTitle(item.getHighlightTitle());
                    obj.setTitle(item.getTitle());
                    obj.setOrgName(item.getOrgName());
                    if (item.getPublishTimeStm() != null) {
                        obj.setPublishTimeStm(item.getPublishTimeStm());
                    }
                    if (item.getPageCount() != null) {
                        obj.setPageCount(item.getPageCount());
                    }
                    obj.setReportType(item.getReportType());
                    obj.setRatingContent(item.getRatingContent());
                    if (item.getErId() != null) {
                        obj.setErId(item.getErId());
                    }
                    list.add(obj);
                }
            }
        }
        return list;
    }

    @Override
    public boolean getMoreEnable() {
        return true;
    }

    @Override
    public BaseBusinessProcess initService() {
        return this;
    }
}
