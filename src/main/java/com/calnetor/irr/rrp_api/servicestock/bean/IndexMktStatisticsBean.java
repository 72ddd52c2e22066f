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
        public static class StatisticsBean {
            private String lastPrice;
            private String change;
            private double changePct;
            private double prevClosePrice;
            private String volume;

            public String getLastPrice() {
                return lastPrice;
            }

            public String getChange() {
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
