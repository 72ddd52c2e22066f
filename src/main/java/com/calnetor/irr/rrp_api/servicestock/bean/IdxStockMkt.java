package com.calnetor.irr.rrp_api.servicestock.bean;

public class IdxStockMkt {
    public static class DataBean {
        public static class CollectionBean {
            private String secId;
            private String shortNM;
            private double changePct;
            private String lastPrice;

            public String getSecId() {
                return secId;
            }

            public String getShortNM() {
                return shortNM;
            }

            public double getChangePct() {
                return changePct;
            }

            public String getLastPrice() {
                return lastPrice;
            }
        }
    }
}
