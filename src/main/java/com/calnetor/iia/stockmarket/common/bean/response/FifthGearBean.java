package com.calnetor.iia.stockmarket.common.bean.response;

import java.util.List;

/**
 * Reply of market/getStockFifthGear: a stock's five best asks (askBook) and bids (bidBook) and its
 * previous close. priceStr is filled by the caller from price for display.
 */
public class FifthGearBean {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double prevClosePrice;
        private List<BookBean> askBook;
        private List<BookBean> bidBook;

        public double getPrevClosePrice() {
            return prevClosePrice;
        }

        public List<BookBean> getAskBook() {
            return askBook;
        }

        public List<BookBean> getBidBook() {
            return bidBook;
        }
    }

    public static class BookBean {
        private double price;
        private int volume;
        private String priceStr;

        public double getPrice() {
            return price;
        }

        public int getVolume() {
            return volume;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }
    }
}
