/*
 * Turns the SearchResultDetail that the presenter stores through setSearchResultDetail into
 * InnerStudyBean rows for the list view. getInfoList builds a new list on each call and returns an
 * empty one until a detail with results has been set. Boxed server fields are copied only when
 * non-null, so missing numbers leave the bean's primitive defaults of 0. Only the first analysis
 * excerpt and the first security of each report are kept.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;

import com.calnetor.iia.search.common.beans.InnerReportResultBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class InnerStudyModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<InnerStudyBean> {

    private InnerReportResultBean.SearchResultDetail mSearchResultDetail;

    public InnerStudyModel(Context context) {
        super(context);
    }

    public InnerReportResultBean.SearchResultDetail getSearchResultDetail() {
        return mSearchResultDetail;
    }

    public void setSearchResultDetail(InnerReportResultBean.SearchResultDetail searchResultDetail) {
        mSearchResultDetail = searchResultDetail;
    }

    @Override
    public List<InnerStudyBean> getInfoList() {
        List<InnerStudyBean> list = new ArrayList<>();
        // Returning an empty list rather than null covers both the case where no response has
        // arrived and the case where it had no results.
        if (mSearchResultDetail == null) {
            return list;
        }
        List<InnerReportResultBean.SearchResultDetail.ReportSearchResult> reportSearchResult = mSearchResultDetail
                .getReportSearchResult();
        if (reportSearchResult == null || reportSearchResult.isEmpty()) {
            return list;
        }
        for (InnerReportResultBean.SearchResultDetail.ReportSearchResult bean : reportSearchResult) {
            // The local variable shares the class's name, so the calls below are instance calls on
            // this row, and InnerStudyBean.new on the inner class uses this row as the enclosing
            // instance.
            InnerStudyBean InnerStudyBean = new InnerStudyBean();
            InnerStudyBean.setRequestId(mSearchResultDetail.getRequestId());
            // Unboxing a null id would throw, so reportId stays 0 when it is missing; priority, pe
            // and market value below follow the same rule.
            if (bean.getRid() != null) {
                InnerStudyBean.setReportId(bean.getRid());
            }
            InnerStudyBean.setHighlightTitle(bean.getHighlightTitle());
            InnerStudyBean.setTitle(bean.getTitle());

            List<String> highlightAnalysis = bean.getHighlightAnalysis();
            if (highlightAnalysis != null && !highlightAnalysis.isEmpty()) {
                InnerStudyBean.setContent(highlightAnalysis.get(0));
            }

            if (bean.getPriority() != null) {
                InnerStudyBean.setPriority(bean.getPriority());
            }

            InnerStudyBean.setPublishDate(bean.getPublishDate());
            InnerStudyBean.setRealname(bean.getRealname());
            List<InnerReportResultBean.SearchResultDetail.ReportSearchResult.SecBean> secList = bean.getSecList();
            if (secList != null && !secList.isEmpty()) {
                InnerReportResultBean.SearchResultDetail.ReportSearchResult.SecBean secBean = secList.get(0);
                InnerStudyBean.InnerSecBean innerSecBean = InnerStudyBean.new InnerSecBean();
                innerSecBean.setSecCode(secBean.getSecCode());
                String secShort = secBean.getSecShort();
                if (secShort != null) {
                    // Em tags are stripped from the security short name, and a null name becomes
                    // an empty string, so the holder always gets plain text.
                    secShort = secShort.replaceAll("<em>", "");
                    secShort = secShort.replaceAll("</em>", "");
                } else {
                    secShort = "";
                }
                innerSecBean.setSecShort(secShort);
                if (secBean.getPe() != null) {
                    innerSecBean.setPe(secBean.getPe());
                }

                if (secBean.getMarketValue() != null) {
                    innerSecBean.setMarketValue(secBean.getMarketValue());
                }
                InnerStudyBean.setSecBean(innerSecBean);
            }
            list.add(InnerStudyBean);
        }
        return list;
    }

    @Override
    public boolean getMoreEnable() {
        return true;
    }

    /**
     * The model serves as its own BaseBusinessProcess.
     */
    @Override
    public BaseBusinessProcess initService() {
        return this;
    }

}
