/*
 * The reply of the time-sharing calls in IStockKlineService: data holds a list of points and a
 * price block. Each point has a barTime string, open and close prices, totalVolume and totalValue.
 * The price block has the previous close, high and low.
 */
package com.calnetor.irr.rrp_api.servicestock.bean;

public class TimeSharingBean {
    /**
     * There is no success flag here, so check data for null instead.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }
    public static class DataBean {
        private java.util.List<PointsBean> points;
        private PriceBean price;

        public java.util.List<PointsBean> getPoints() {
            return points;
        }

        public PriceBean getPrice() {
            return price;
        }

        public static class PointsBean {
            private double closePrice;
            private double totalVolume;
            private String barTime;
            private double totalValue;
            private double openPrice;

            public double getClosePrice() {
                return closePrice;
            }

            public double getTotalVolume() {
                return totalVolume;
            }

            public String getBarTime() {
                return barTime;
            }

            public double getTotalValue() {
                return totalValue;
            }

            public double getOpenPrice() {
                return openPrice;
            }

            /**
             * totalVolume is the one writable field of a point, so a caller can replace it after
             * parsing; the other values stay as received.
             */
            public void setTotalVolume(double totalVolume) {
                this.totalVolume = totalVolume;
            }
        }
        public static class PriceBean {
            private double prevClosePrice;
            private double highPrice;
            private double lowPrice;

            public double getPrevClosePrice() {
                return prevClosePrice;
            }

            public double getHighPrice() {
                return highPrice;
            }

            public double getLowPrice() {
                return lowPrice;
            }
        }
    }
}
