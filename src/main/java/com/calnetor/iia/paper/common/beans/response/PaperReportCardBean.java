/*
 * Groups research report updates into two levels. The top level holds a stock count and a list of
 * per-stock cards. Each card holds a ticker, a stock name and a list of report items, and each
 * item describes one report. Nothing in the class ties mStockCount to the list size, so the two
 * are set independently.
 */
package com.calnetor.iia.paper.common.beans.response;

import java.util.List;

/**
 *
 * @description 晨会侧研报更新 bean
 */

public class PaperReportCardBean {

    private int mStockCount;
    /**
     * Null until setReportCardList runs; the getter returns the stored list itself, so changes
     * made through it affect this bean.
     */
    private List<ReportCardBean> mReportCardList;

    public int getStockCount() {
        return mStockCount;
    }

    public void setStockCount(int stockCount) {
        mStockCount = stockCount;
    }

    public List<ReportCardBean> getReportCardList() {
        return mReportCardList;
    }

    public void setReportCardList(List<ReportCardBean> reportCardList) {
        mReportCardList = reportCardList;
    }

    /**
     * One card per stock: ticker and name identify it, and mReportList holds its reports.
     */
    public static class ReportCardBean {
        /**
         * Field names carry an m prefix that the accessors drop, so getTicker reads mTicker and
         * setStockName writes mStockName.
         */
        private String mTicker;
        private String mStockName;
        private List<ReportItemBean> mReportList;

        public String getTicker() {
            return mTicker;
        }

        public void setTicker(String ticker) {
            mTicker = ticker;
        }

        public String getStockName() {
            return mStockName;
        }

        public void setStockName(String stockName) {
            mStockName = stockName;
        }

        public List<ReportItemBean> getReportList() {
            return mReportList;
        }

        public void setReportList(List<ReportItemBean> reportList) {
            mReportList = reportList;
        }

        /**
         * The accessors are ordered differently from the fields but map one to one; each String
         * field is null until set.
         */
        public static class ReportItemBean {
            private String reportTitle; /* 研报标题 */
            private String currentRating; /* 本次评级 */
            private String reportS3Url; /* 研报下载链接 */

            private String analystName; /* 分析师姓名 */
            private String ratingOrgName; /* 机构名称 */
            /**
             * A primitive int, so an unset id reads 0.
             */
            private int resReportId;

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

            public String getCurrentRating() {
                return currentRating;
            }

            public void setCurrentRating(String currentRating) {
                this.currentRating = currentRating;
            }

            public String getReportTitle() {
                return reportTitle;
            }

            public void setReportTitle(String reportTitle) {
                this.reportTitle = reportTitle;
            }

            public String getRatingOrgName() {
                return ratingOrgName;
            }

            public void setRatingOrgName(String ratingOrgName) {
                this.ratingOrgName = ratingOrgName;
            }

            public String getAnalystName() {
                return analystName;
            }

            public void setAnalystName(String analystName) {
                this.analystName = analystName;
            }
        }
    }
}
