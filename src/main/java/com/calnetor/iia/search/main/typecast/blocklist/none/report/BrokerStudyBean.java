/*
 * Holds one broker research row as plain mutable state. Every field starts at Java's default (0 or
 * null) until its setter runs, and each getter returns the stored value unchanged, so no field is
 * checked or converted here.
 */
package com.calnetor.iia.search.main.typecast.blocklist.none.report;

/**
 * One row of the broker research box: the report (erId opens it), its highlighted title, the
 * broker, type, date, page count and rating. Every row can be clicked.
 */
public class BrokerStudyBean {
    private long erId;
    private long partId;
    private String title;
    /**
     * highlightTitle is kept apart from title, so a row can carry both the plain and the marked-up
     * text; nothing here derives one from the other.
     */
    private String highlightTitle;
    private String orgName;
    private String reportType;
    private String ratingContent;
    private long publishTimeStm;
    private int pageCount;

    public long getErId() {
        return erId;
    }

    public void setErId(long erId) {
        this.erId = erId;
    }

    public long getPartId() {
        return partId;
    }

    public void setPartId(long partId) {
        this.partId = partId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHighlightTitle() {
        return highlightTitle;
    }

    public void setHighlightTitle(String highlightTitle) {
        this.highlightTitle = highlightTitle;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getRatingContent() {
        return ratingContent;
    }

    public void setRatingContent(String ratingContent) {
        this.ratingContent = ratingContent;
    }

    public long getPublishTimeStm() {
        return publishTimeStm;
    }

    public void setPublishTimeStm(long publishTimeStm) {
        this.publishTimeStm = publishTimeStm;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Returns true whatever the fields hold, so there is no stored flag and no setter, unlike
     * DataItemBean and RelativeAnnouncementAndNewBean.
     */
    public boolean clickEnable() {
        return true;
    }
}
