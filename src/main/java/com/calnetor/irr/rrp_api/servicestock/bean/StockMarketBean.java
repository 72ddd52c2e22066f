/*
 * The reply of getTickerMarket: a success flag, a message and a list of per-ticker quotes. Each
 * quote has an exchange code, short name, last price, change percentage and update time.
 */
package com.calnetor.irr.rrp_api.servicestock.bean;

import java.util.List;

public class StockMarketBean {
    private boolean success;
    private List<DataBean> data;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
    public static class DataBean {
        private String ticker;
        private String exchangeCD;
        private String shortNM;
        private double lastPrice;
        private double changePct;
        private long updateTime;

        public String getTicker() {
            return ticker;
        }

        public String getExchangeCD() {
            return exchangeCD;
        }

        public String getShortNM() {
            return shortNM;
        }

        public double getLastPrice() {
            return lastPrice;
        }

        public double getChangePct() {
            return changePct;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        /**
         * updateTime is the only writable field. A holder of a DataBean, such as the one
         * getTickerMarketCache returns, can restamp it without rebuilding the quote.
         */
        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

    }
}
