package com.calnetor.irr.selfstock.common.bean;

import java.util.List;

/**
 * News of the watch list's stocks, one page: code (negative on failure), total and the page's
 * rows, each with the stocks it names and their market state.
 */
public class SelfStockNewsNetBean {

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
         * Kept apart from the list's size, so it shows whether more pages exist beyond this one.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private long newsId;
            private String title;
            private String source;
            /**
             * A boxed Long, so a missing time is null and must be checked before it is formatted.
             */
            private Long publishTime;
            private String url;
            /**
             * Reads false when the field is absent.
             */
            private boolean copyrightLock;
            /**
             * May be null or empty; a row can name no stock at all.
             */
            private List<StockListBean> stockList;

            public long getNewsId() {
                return newsId;
            }

            public String getTitle() {
                return title;
            }

            public String getSource() {
                return source;
            }

            public Long getPublishTime() {
                return publishTime;
            }

            public String getUrl() {
                return url;
            }

            public boolean isCopyrightLock() {
                return copyrightLock;
            }

            public List<StockListBean> getStockList() {
                return stockList;
            }

            /**
             * Each named stock carries its own id here, whereas announcement rows keep one stockid
             * on the row itself.
             */
            public static class StockListBean {
                private String stockId;
                private String stockName;
                /**
                 * Boxed, so a missing change reads null rather than 0.
                 */
                private Double changePct;
                /**
                 * A boxed Integer, so null is possible and needs a check before unboxing.
                 */
                private Integer suspension;
                private String listStatus;

                public String getStockId() {
                    return stockId;
                }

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
