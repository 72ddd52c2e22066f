/*
 * The reply shared by the index, area and stock statistics calls of IStockMarketService. It holds
 * a success flag and data.statistics with a suspension count, average, last and previous-close
 * prices, change, change percentage and volume.
 */
package com.calnetor.irr.rrp_api.servicestock.bean;

public class IndexMktStatisticsBean {
    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
    public static class DataBean {
        private StatisticsBean statistics;

        public StatisticsBean getStatistics() {
            return statistics;
        }

        public static class StatisticsBean {
            private int suspension;
            private double avgPrice;

            public int getSuspension() {
                return suspension;
            }

            public double getAvgPrice() {
                return avgPrice;
            }

            /**
             * avgPrice is the one writable field, so a caller can overwrite it after parsing; the
             * rest stay as received.
             */
            public void setAvgPrice(double avgPrice) {
                this.avgPrice = avgPrice;
            }

            private double lastPrice;
            private double change;
            private double changePct;
            private double prevClosePrice;
            /**
             * volume is a String, unlike the numeric prices, so parse it before doing any
             * arithmetic.
             */
            private String volume;

            public double getLastPrice() {
                return lastPrice;
            }

            public double getChange() {
                return change;
            }

            public double getChangePct() {
                return changePct;
            }

            public double getPrevClosePrice() {
                return prevClosePrice;
            }

            public String getVolume() {
                return volume;
            }
        }
    }
}
