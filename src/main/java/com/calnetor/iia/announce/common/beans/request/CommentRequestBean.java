package com.calnetor.iia.announce.common.beans.request;

/**
 * Body of a comment on a financial report (POST fdmt/report/comment): the stock, the report's
 * year and type, and the text.
 */
public class CommentRequestBean {

    private String ticker;
    private String year;
    private String reportType;
    private String comment;

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
