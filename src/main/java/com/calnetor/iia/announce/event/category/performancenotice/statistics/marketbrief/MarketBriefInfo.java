/*
 * Holds the data for one market brief page: the raw brief and distribution beans, chart-ready pie
 * and multi-bar lists, the period bean and its display text. Each field is null until its setter
 * runs. Setters store the given reference without copying or checking it, so changes the caller
 * makes to a list later are seen through the getters.
 */
package com.calnetor.iia.announce.event.category.performancenotice.statistics.marketbrief;

import com.calnetor.iia.bean.CommonMultipleBean;
import com.calnetor.iia.bean.CommonPieBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefDistributeBean;

import java.util.List;

public class MarketBriefInfo {
    private StatisBriefBean mStatisBriefBean;
    private List<StatisBriefDistributeBean> mDistributeList;
    /**
     * Chart-ready lists for the pie and multi-bar charts, kept beside the raw distribution list.
     */
    private List<CommonPieBean> mPieBeanList;
    private List<CommonMultipleBean> mMultiBarBeanList;
    /**
     * The period bean and its display text are set separately, and nothing here keeps them
     * consistent.
     */
    private ReportTypeListNetBean mPeriodBean;
    private String mReportPeriodText;

    public StatisBriefBean getStatisBriefBean() {
        return mStatisBriefBean;
    }

    public void setStatisBriefBean(StatisBriefBean statisBriefBean) {
        mStatisBriefBean = statisBriefBean;
    }

    public List<StatisBriefDistributeBean> getDistributeList() {
        return mDistributeList;
    }

    public void setDistributeList(List<StatisBriefDistributeBean> distributeList) {
        mDistributeList = distributeList;
    }

    public List<CommonPieBean> getPieBeanList() {
        return mPieBeanList;
    }

    public void setPieBeanList(List<CommonPieBean> pieBeanList) {
        mPieBeanList = pieBeanList;
    }

    public List<CommonMultipleBean> getMultiBarBeanList() {
        return mMultiBarBeanList;
    }

    public void setMultiBarBeanList(List<CommonMultipleBean> multiBarBeanList) {
        mMultiBarBeanList = multiBarBeanList;
    }

    public ReportTypeListNetBean getPeriodBean() {
        return mPeriodBean;
    }

    public void setPeriodBean(ReportTypeListNetBean periodBean) {
        mPeriodBean = periodBean;
    }

    public String getReportPeriodText() {
        return mReportPeriodText;
    }

    /**
     * Stores the string as given. A null value simply replaces any earlier text.
     */
    public void setReportPeriodText(String reportPeriodText) {
        mReportPeriodText = reportPeriodText;
    }
}
