/*
 * A mutable holder, filled through setters and read through getters. Nothing is computed, checked
 * or linked between fields. Every field stays null, or 0 for the stock count, until set. Lists are
 * stored and handed back as given, not copied, so a caller's later changes to a list show up here.
 */
package com.calnetor.iia.announce.event.industry.detail.industrybrief;

import com.calnetor.iia.bean.CommonMultipleBean;
import com.calnetor.iia.bean.CommonPieBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefDistributeBean;

import java.util.List;

/**
 * What the industry brief's two pages show: the industry's notices of the period (brief, pie of
 * their kinds, stock count) and their kinds' shares over the past periods (bars).
 */
public class IndustryBriefInfo {
    private String mIndustryName;
    /**
     * Display text of the report period, stored ready to show; no date is parsed here.
     */
    private String mReportPeriodText;
    /**
     * The period's statistics bean, kept whole as received.
     */
    private StatisBriefBean mStatisBriefBean;
    /**
     * 0 until set. As a plain int, a count never set cannot be told apart from a real zero.
     */
    private int mTotalStockCount;
    private List<CommonPieBean> mPieBeanList;
    /**
     * The per-period distribution entries as received. They sit beside mMultiBarBeanList, which
     * holds the bar models.
     */
    private List<StatisBriefDistributeBean> mDistributeList;
    private List<CommonMultipleBean> mMultiBarBeanList;

    public String getIndustryName() {
        return mIndustryName;
    }

    public void setIndustryName(String industryName) {
        mIndustryName = industryName;
    }

    public String getReportPeriodText() {
        return mReportPeriodText;
    }

    public void setReportPeriodText(String reportPeriodText) {
        mReportPeriodText = reportPeriodText;
    }

    public StatisBriefBean getStatisBriefBean() {
        return mStatisBriefBean;
    }

    public void setStatisBriefBean(StatisBriefBean statisBriefBean) {
        mStatisBriefBean = statisBriefBean;
    }

    public int getTotalStockCount() {
        return mTotalStockCount;
    }

    public void setTotalStockCount(int totalStockCount) {
        mTotalStockCount = totalStockCount;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CommonPieBean> getPieBeanList() {
        return mPieBeanList;
    }

    public void setPieBeanList(List<CommonPieBean> pieBeanList) {
        mPieBeanList = pieBeanList;
    }

    public List<StatisBriefDistributeBean> getDistributeList() {
        return mDistributeList;
    }

    public void setDistributeList(List<StatisBriefDistributeBean> distributeList) {
        mDistributeList = distributeList;
    }

    public List<CommonMultipleBean> getMultiBarBeanList() {
        return mMultiBarBeanList;
    }

    public void setMultiBarBeanList(List<CommonMultipleBean> multiBarBeanList) {
        mMultiBarBeanList = multiBarBeanList;
    }
}
