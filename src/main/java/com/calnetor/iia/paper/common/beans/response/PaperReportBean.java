/*
 * Carries a stock count plus a list of ReportListBean rows. Each row holds a stock's ticker and
 * short name, the report's id and file location, and its analyst, rating and issuing organisation.
 * Fields are plain and mutable, and getters return whatever the setters stored. stockCount is its
 * own field, so nothing here ties it to the number of rows.
 */
package com.calnetor.iia.paper.common.beans.response;

import java.util.List;

/**
 * 研报更新: the covered stock count and the reports of the day, one row per report.
 */
public class PaperReportBean {
    private int stockCount;
    private List<ReportListBean> reportList;

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public List<ReportListBean> getReportList() {
        return reportList;
    }

    public void setReportList(List<ReportListBean> reportList) {
        this.reportList = reportList;
    }

    /**
     * One research report on a stock.
     */
    public static class ReportListBean {
        private String ticker;
        private String secShortName;
        /**
         * An int, unlike the long id in the feed bean, so values above 2147483647 do not fit. It
         * reads 0 when unset.
         */
        private int resReportId;
        /**
         * Stored as a plain string; nothing here checks its form or that it is present.
         */
        private String reportS3Url;
        private String analystName;
        /**
         * Free text, not an enum, so any rating string passes through unchanged.
         */
        private String currentRating;
        private String ratingOrgName;
        private String reportTitle;

        public String getTicker() {
            return ticker;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public String getSecShortName() {
            return secShortName;
        }

        public void setSecShortName(String secShortName) {
            this.secShortName = secShortName;
        }

        public int getResReportId() {
            return resReportId;
        }

        public void setResReportId(int resReportId) {
            this.resReportId = resReportId;
        }

        public String getReportS3Url() {
            return reportS3Url;
        }

        public void setReportS3Url(String reportS3Url) {
            this.reportS3Url = reportS3Url;
        }

        public String getAnalystName() {
            return analystName;
        }

        public void setAnalystName(String analystName) {
            this.analystName = analystName;
        }

        public String getCurrentRating() {
            return currentRating;
        }

        public void setCurrentRating(String currentRating) {
            this.currentRating = currentRating;
        }

        public String getRatingOrgName() {
            return ratingOrgName;
        }

        public void setRatingOrgName(String ratingOrgName) {
            this.ratingOrgName = ratingOrgName;
        }

        public String getReportTitle() {
            return reportTitle;
        }

        public void setReportTitle(String reportTitle) {
            this.reportTitle = reportTitle;
        }
    }
}
