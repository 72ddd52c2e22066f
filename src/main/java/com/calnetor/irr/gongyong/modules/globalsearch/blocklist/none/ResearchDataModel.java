/*
 * Keeps the last SearchResultDetail delivered by ResearchDataPresenter and turns it into
 * ResearchDataBean rows on demand. The presenter stores each response here before showing or
 * hiding the card. Every call to getInfoList builds a new list from whatever detail is stored at
 * that moment.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;

import com.calnetor.iia.search.common.beans.ReportDataResultBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ResearchDataModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<ResearchDataBean> {

    /**
     * Null until the first response arrives. It can be set back to null when a response carries no
     * detail.
     */
    private ReportDataResultBean.SearchResultDetail mResultDetail;

    public ResearchDataModel(Context context) {
        super(context);
    }

    public void setResultDetail(ReportDataResultBean.SearchResultDetail resultDetail) {
        this.mResultDetail = resultDetail;
    }

    public ReportDataResultBean.SearchResultDetail getResultDetail() {
        return mResultDetail;
    }

    @Override
    public List<ResearchDataBean> getInfoList() {
        // Returns an empty list, never null, when there is no detail or the detail has no results.
        List<ResearchDataBean> infoList = new ArrayList<>();
        if (mResultDetail != null) {
            List<ReportDataResultBean.SearchResultDetail.IndicFromReportSearchResult> reportDataList = mResultDetail.getIndicFromReportSearchResult();
            if(reportDataList != null && !reportDataList.isEmpty()){
                for (ReportDataResultBean.SearchResultDetail.IndicFromReportSearchResult data : reportDataList) {
                    ResearchDataBean bean = new ResearchDataBean();
                    // Every row carries the request id of the whole response, which later goes
                    // into click tracking.
                    bean.setRequestId(mResultDetail.getRequestId());
                    bean.setHighlightTitle(data.getHighlightTitle());
                    bean.setTitle(data.getTitle());
                    // The server's report title goes into content, while title keeps the item
                    // title.
                    bean.setContent(data.getRrTitle());
                    // Boxed server values are checked before copying, because unboxing a null
                    // would throw NullPointerException. A missing value leaves the bean's default
                    // of 0; for example, a result without pageNum yields pageNum 0.
                    if(data.getPublishTimeStm() != null){
                        bean.setPublishTimeStm(data.getPublishTimeStm());
                    }
                    bean.setRrOrgName(data.getRrOrgName());
                    bean.setTitleSource(data.getTitleSource());
                    bean.setImgUrlStr(data.getImgUrl());
                    bean.setPdfUrlStr(data.getDownloadUrl());
                    if(data.getPageNum() != null){
                        bean.setPageNum(data.getPageNum());
                    }
                    if(data.getRrID() != null){
                        bean.setRrId(data.getRrID());
                    }
                    if(data.getTableID() != null){
                        bean.setTableID(data.getTableID());
                    }
                    infoList.add(bean);
                }
            }
        }
        return infoList;
    }

    /**
     * Always enables the more button, which the presenter's onMoreClicked handles.
     */
    @Override
    public boolean getMoreEnable() {
        return true;
    }

    /**
     * The model serves as its own business process.
     */
    @Override
    public BaseBusinessProcess initService() {
        return this;
    }
}
