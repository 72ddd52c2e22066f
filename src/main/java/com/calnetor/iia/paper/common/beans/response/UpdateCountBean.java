/*
 * Holds three activity counts for the paper: announcements, news and external reports.
 */
package com.calnetor.iia.paper.common.beans.response;

public class UpdateCountBean {
    /**
     * All three are primitive ints, so an unset count reads 0.
     */
    private int announcement;
    private int news;
    private int externalReport;

    public int getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(int announcement) {
        this.announcement = announcement;
    }

    public int getNews() {
        return news;
    }

    public void setNews(int news) {
        this.news = news;
    }

    public int getExternalReport() {
        return externalReport;
    }

    public void setExternalReport(int externalReport) {
        this.externalReport = externalReport;
    }
}
