/*
 * Holds the values of one external research report search result for a clickable list cell.
 * BrokerStudyModel fills it from a search response, and BrokerStudyView and BrokerStudyPresenter
 * read erId and requestId for cell tracking and navigation.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

public class BrokerStudyBean implements IBoxModelInterfaces.IBoxClickCellBean {
    /**
     * Report ID; the presenter passes it as the "id" extra to the detail route, and the view and
     * presenter use its string form in tracking. It stays 0 when the source value was null.
     */
    private long erId;
    private double score;
    private String title;
    private String orgName;
    private int pageCount;
    private String ratingContent;
    private long partId;
    private String pdfUrlString;
    private String highlightTitle;
    /**
     * Stays 0 when the search result carried no publish time, because the model then skips the
     * setter.
     */
    private long publishTimeStm;
    private String reportType;
    /**
     * Search request ID shared by every bean built from the same response; it links cell tracking
     * to that search.
     */
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public long getErId() {
        return erId;
    }

    public void setErId(long erId) {
        this.erId = erId;
    }

    public String getPdfUrlString() {
        return pdfUrlString;
    }

    public void setPdfUrlString(String pdfUrlString) {
        this.pdfUrlString = pdfUrlString;
    }

    public long getPartId() {
        return partId;
    }

    public void setPartId(long partId) {
        this.partId = partId;
    }

    public String getRatingContent() {
        return ratingContent;
    }

    public void setRatingContent(String ratingContent) {
        this.ratingContent = ratingContent;
    }

    public String getHighlightTitle() {
        return highlightTitle;
    }

    public void setHighlightTitle(String highlightTitle) {
        this.highlightTitle = highlightTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public long getPublishTimeStm() {
        return publishTimeStm;
    }

    public void setPublishTimeStm(long publishTimeStm) {
        this.publishTimeStm = publishTimeStm;
    }

    /**
     * Every report cell is clickable, whatever its fields hold.
     */
    @Override
    public boolean clickEnable() {
        return true;
    }
}
