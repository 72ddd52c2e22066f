/*
 * The reply of IStockService.getIdxStockMkt: a success flag and a data block holding a size count
 * and a collection of index constituents. Each constituent has a secId, short name, change
 * percentage, last price and an isNew flag.
 */
package com.calnetor.irr.rrp_api.servicestock.bean;

public class IdxStockMkt {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * size is separate from the collection, and nothing here keeps it equal to
         * collection.size().
         */
        private int size;
        private java.util.List<CollectionBean> collection;

        public int getSize() {
            return size;
        }

        public java.util.List<CollectionBean> getCollection() {
            return collection;
        }

        public static class CollectionBean {
            private String secId;
            private String shortNM;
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

            /**
             * The getter is named getIsNew, so together with setIsNew it forms a bean property
             * called isNew.
             */
            public boolean getIsNew() {
                return isNew;
            }

            /**
             * Unlike the reply wrappers, constituents have setters, so callers can patch or build
             * entries in place.
             */
            public void setSecId(String secId) {
                this.secId = secId;
            }

            public void setShortNM(String shortNM) {
                this.shortNM = shortNM;
            }

            public void setChangePct(double changePct) {
                this.changePct = changePct;
            }

            public void setLastPrice(double lastPrice) {
                this.lastPrice = lastPrice;
            }

            public void setIsNew(boolean isNew) {
                this.isNew = isNew;
            }
        }
    }
}
