package com.calnetor.irr.rrp_api.feed.bean;

import java.util.List;

/**
 * A group of a stock's clues (signals): its name, its clues and whether the server holds more.
 */
public class StockClueGroupBean {
    private String subName;
    private Integer subType;
    private Boolean hasMore;
    private List<ClueBean> clues;

    public String getSubName() {
        return subName;
    }

    public Integer getSubType() {
        return subType;
    }

    public Boolean getHasMore() {
        return hasMore;
    }

    public List<ClueBean> getClues() {
        return clues;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getClues.
     */
    public void setClues(List<ClueBean> clues) {
        this.clues = clues;
    }

    public static class ClueBean {
        private String title;
        private String tagName;
        private Integer landingType;
        private Params params;
        private String infoUrl;
        private Boolean copyrightLock;
        private String formatDate;
        private String formatMonth;
        private String formatTime;
        /**
         * This field is a primitive, so it reads false until setToday is called and can never be
         * null like the boxed fields.
         */
        private boolean isToday;
        private Integer sentiment;
        private Long publishTime;

        public String getTitle() {
            return title;
        }

        public Long getPublishTime() {
            return publishTime;
        }

        public String getTagName() {
            return tagName;
        }

        public Integer getLandingType() {
            return landingType;
        }

        public Params getParams() {
            return params;
        }

        public String getInfoUrl() {
            return infoUrl;
        }

        public Boolean getCopyrightLock() {
            return copyrightLock;
        }

        public String getFormatDate() {
            return formatDate;
        }

        public String getFormatMonth() {
            return formatMonth;
        }

        public String getFormatTime() {
            return formatTime;
        }

        public boolean isToday() {
            return isToday;
        }

        /**
         * The three date strings are stored as given, and nothing here derives them from
         * publishTime.
         */
        public void setFormatDate(String formatDate) {
            this.formatDate = formatDate;
        }

        public void setFormatMonth(String formatMonth) {
            this.formatMonth = formatMonth;
        }

        public void setFormatTime(String formatTime) {
            this.formatTime = formatTime;
        }

        public void setToday(boolean today) {
            isToday = today;
        }

        public Integer getSentiment() {
            return sentiment;
        }

        /**
         * Every identifier here, year included, is a String, so a numeric comparison needs parsing
         * first.
         */
        public static class Params {
            private String id;
            private String ticker;
            private String year;
            private String reportType;
            private String stockName;

            public String getId() {
                return id;
            }

            public String getTicker() {
                return ticker;
            }

            public String getYear() {
                return year;
            }

            public String getReportType() {
                return reportType;
            }

            public String getStockName() {
                return stockName;
            }
        }
    }
}
