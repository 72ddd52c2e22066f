/*
 * Holds the parsed reply of a plate stock list request, in which a status code and message wrap a
 * DataBean. The DataBean's list is one page of stocks, and its size is the plate's whole count, so
 * a pager can compare the rows it has loaded with size to tell whether more pages remain.
 */
package com.calnetor.iia.stockmarket.common.plateservice.bean;

import java.util.List;

/**
 * Reply of mobile/whitelist/market/plate/stockMkt: one page of a plate's stocks (list) and how many
 * it has (size). Code 1 is success.
 */
public class PlateStockNetBean {
    private int code;
    private String message;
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
        private int size;
        private List<ListBean> list;

        public int getSize() {
            return size;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * secId is the full security id, and the part before its dot is the ticker that
             * StockUtils.getTickerById returns.
             */
            private String secId;
            private String shortNM;
            /**
             * The prices and changes are primitive doubles, so a value the reply leaves out reads
             * as 0.0 rather than null.
             */
            private double changePct;
            private double lastPrice;
            private boolean isNew;

            public String getSecId() {
                return secId;
            }

            public String getShortNM() {
                return shortNM;
            }

            public double getChangePct() {
                return changePct;
            }

            public double getLastPrice() {
                return lastPrice;
            }

            public boolean getIsNew() {
                return isNew;
            }
        }
    }
}
