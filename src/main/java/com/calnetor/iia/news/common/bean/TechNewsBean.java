/*
 * Reply for one page of a column's news, built as nested plain holders. The reply carries the
 * code, message and a data object. The data object holds a hasMore flag and the item list, each
 * item may list board stocks, and each stock carries a change value. Nothing is computed here;
 * every accessor returns or stores the field as is.
 */
package com.calnetor.iia.news.common.bean;

import java.util.List;

/**
 * A page of a customized column's news (the science and technology board columns): code below
 * 0 is a failure; data carries the items and whether more follow.
 */
public class TechNewsBean {
    /**
     * A plain int that defaults to 0 when absent.
     */
    private int code;
    private String message;
    /**
     * Null when the reply has no data object, for example on a failure. Callers must check it
     * before reading hasMore or the list.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The items of the page.
     */
    public static class DataBean {
        /**
         * Defaults to false, so a reply that leaves it out reads as the last page.
         */
        private boolean hasMore;
        /**
         * May be null or empty even when hasMore is true. The bean does nothing to keep the two
         * consistent.
         */
        private List<InfoListBean> infoList;

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public List<InfoListBean> getInfoList() {
            return infoList;
        }

        public void setInfoList(List<InfoListBean> infoList) {
            this.infoList = infoList;
        }

        /**
         * One news item (publishTimestamp in milliseconds) and the board stocks it names.
         */
        public static class InfoListBean {
            /**
             * A primitive long, so a missing id reads as 0.
             */
            private long infoId;
            private String title;
            private String summary;
            private String infoUrl;
            private String source;
            /**
             * Milliseconds since the epoch. For example, 1000 is one second after the epoch, and a
             * missing value reads as 0, which is the epoch itself.
             */
            private long publishTimestamp;
            /**
             * Defaults to false when absent.
             */
            private boolean copyrightLock;
            /**
             * The list is returned as stored. It may be null when the item has no pictures.
             */
            private List<String> imgUrls;
            /**
             * Null or empty when the item names no board stocks.
             */
            private List<StarBoardListBean> starBoardList;

            public long getInfoId() {
                return infoId;
            }

            public void setInfoId(long infoId) {
                this.infoId = infoId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getInfoUrl() {
                return infoUrl;
            }

            public void setInfoUrl(String infoUrl) {
                this.infoUrl = infoUrl;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public long getPublishTimestamp() {
                return publishTimestamp;
            }

            public void setPublishTimestamp(long publishTimestamp) {
                this.publishTimestamp = publishTimestamp;
            }

            public boolean isCopyrightLock() {
                return copyrightLock;
            }

            public void setCopyrightLock(boolean copyrightLock) {
                this.copyrightLock = copyrightLock;
            }

            public List<String> getImgUrls() {
                return imgUrls;
            }

            public void setImgUrls(List<String> imgUrls) {
                this.imgUrls = imgUrls;
            }

            public List<StarBoardListBean> getStarBoardList() {
                return starBoardList;
            }

            public void setStarBoardList(List<StarBoardListBean> starBoardList) {
                this.starBoardList = starBoardList;
            }

            /**
             * A board stock and its change in percent (0.01 = 1%).
             */
            public static class StarBoardListBean {
                private String stockId;
                private String stockName;
                /**
                 * A fraction, where 0.01 is 1%. For example, 0.0235 shows as 2.35% and -0.05 as
                 * -5%. A primitive double, so a missing value reads as 0.
                 */
                private double chgPct;

                public String getStockId() {
                    return stockId;
                }

                public void setStockId(String stockId) {
                    this.stockId = stockId;
                }

                public String getStockName() {
                    return stockName;
                }

                public void setStockName(String stockName) {
                    this.stockName = stockName;
                }

                public double getChgPct() {
                    return chgPct;
                }

                public void setChgPct(double chgPct) {
                    this.chgPct = chgPct;
                }

            }
        }
    }
}
