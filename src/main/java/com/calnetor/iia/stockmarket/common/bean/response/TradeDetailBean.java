package com.calnetor.iia.stockmarket.common.bean.response;

import java.util.List;

/**
 * Reply of market/getDeltaTickRTIntraDay: a stock's trades (member), newest first. The previous
 * close that colours every row is kept once for all rows (MemberData.setPreClosePrice).
 */
public class TradeDetailBean {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MemberData> member;

        public List<MemberData> getMember() {
            return member;
        }

        /** One trade: its time (datatime), price and volume (shares). */
        public static class MemberData {
            private static double preClosePrice;

            private String datatime;
            private double price;
            private double volume;
            private String priceStr;

            public static double getPreClosePrice() {
                return preClosePrice;
            }

            public static void setPreClosePrice(double price) {
                preClosePrice = price;
            }

            public String getDatatime() {
                return datatime;
            }

            public double getPrice() {
                return price;
            }

            public double getVolume() {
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
}
