/*
 * Holds the announcement list's filter state (important flag, type, stock group and industry) on
 * top of the week-day page bean. Each field defaults to "", meaning not set. copy() gives a
 * separate bean with the same four strings and data mode, so setters on one bean do not affect the
 * other.
 */
package com.calnetor.irr.gongyong.modules.news.announcement;

import com.calnetor.irr.gongyong.comm.contract.IWeekDayContract;

/**
 * 公告
 *
 */
public class FragmentBean extends IWeekDayContract.WeekDayViewPageBean {
    //重要|全部公告
    private String importantParam ="";
    //筛选-公告类型
    private String categoryParam ="";
    //筛选-自选股分组
    private String groupIdParam ="";
    //筛选-行业类型
    private String industryParam ="";

    /**
     * Copying the references is enough because Strings are immutable. Of the superclass state,
     * only the data mode is carried over.
     */
    public FragmentBean copy() {
        FragmentBean f = new FragmentBean();
        f.importantParam = importantParam;
        f.categoryParam = categoryParam;
        f.groupIdParam = groupIdParam;
        f.industryParam = industryParam;
        f.setDataMode(getDataMode());
        return f;
    }

    String getImportantParam() {
        return importantParam;
    }

    void setImportantParam(String importantParam) {
        this.importantParam = importantParam;
    }

    String getCategoryParam() {
        return categoryParam;
    }

    void setCategoryParam(String categoryParam) {
        this.categoryParam = categoryParam;
    }

    String getGroupIdParam() {
        return groupIdParam;
    }

    void setGroupIdParam(String groupIdParam) {
        this.groupIdParam = groupIdParam;
    }

    String getIndustryParam() {
        return industryParam;
    }

    void setIndustryParam(String industryParam) {
        this.industryParam = industryParam;
    }
}
