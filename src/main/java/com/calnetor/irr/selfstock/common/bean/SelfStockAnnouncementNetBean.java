/*
 * Holds one page of announcements: an int code and a message, then data with a total and the
 * page's rows. Each row carries an id, a title, a publish date as text, a stock id and a nested
 * market state. All members are read-only. Object and boxed fields may be null when absent, while
 * int and long fields read 0.
 */
package com.calnetor.irr.selfstock.common.bean;

import java.util.List;

/**
 * Announcements of the watch list's stocks, one page: code (negative on failure), total and the
 * page's rows, each with its stock's market state.
 */
public class SelfStockAnnouncementNetBean {

    private int code;
    private String message;
    /**
     * May be null on a failed reply; callers check code and data before reading rows.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept apart from the list's size. For example, total 45 with a 20-row list means this
         * page is not the whole set.
         */
        private int total;
        /**
         * May be null when absent; an empty page and a missing list both need handling.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private long id;
            private String title;
            /**
             * Text here, unlike the Long publishTime of SelfStockNewsNetBean rows.
             */
            private String publishDate;
            /**
             * Spelled with a lowercase i, as is its getter getStockid, unlike stockId in the other
             * beans.
             */
            private String stockid;
            /**
             * May be null, so the name and change need a check before display.
             */
            private StockMarketInfoBean stockMarketInfo;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public String getStockid() {
                return stockid;
            }

            public StockMarketInfoBean getStockMarketInfo() {
                return stockMarketInfo;
            }

            public static class StockMarketInfoBean {
                private String stockName;
                /**
                 * Boxed, so a missing change reads null rather than 0; callers check it before
                 * unboxing.
                 */
                private Double changePct;
                /**
                 * Boxed Integer, unlike the int suspension of StockMarketSnapshotBean, so null is
                 * possible.
                 */
                private Integer suspension;
                private String listStatus;

                public String getStockName() {
                    return stockName;
                }

                public Double getChangePct() {
                    return changePct;
                }

                public Integer getSuspension() {
                    return suspension;
                }

                public String getListStatus() {
                    return listStatus;
                }
            }
        }
    }
}
