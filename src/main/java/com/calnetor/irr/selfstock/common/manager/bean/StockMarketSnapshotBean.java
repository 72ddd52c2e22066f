/*
 * Holds the snapshot reply as a list of per-stock quotes. Each entry pairs read-only raw values,
 * filled from the reply, with transient string fields that app code sets after formatting the raw
 * values. The listStatus field and the formatted strings are the only ones with setters.
 */
package com.calnetor.irr.selfstock.common.manager.bean;

import java.util.List;

/**
 * Reply of whitelist/market/ticker/snapshot: the latest quotation of each asked stock. The *Str
 * fields are not sent: the app fills them with the formatted values.
 */
public class StockMarketSnapshotBean {

    /**
     * May be null when the reply carries no list.
     */
    private List<SnapshotListBean> snapshotList;

    public List<SnapshotListBean> getSnapshotList() {
        return snapshotList;
    }

    public static class SnapshotListBean {
        private String stockId;
        /**
         * The six raw numbers are boxed Doubles, so any may be null; a formatter must check each
         * one before unboxing or arithmetic.
         */
        private Double lastPrice;
        private Double changePct;
        private Double change;
        private Double value;
        private Double turnoverRate;
        private Double score;
        /** 1 while the stock is suspended. */
        private int suspension;
        /** "DE" once the stock is delisted. */
        private String listStatus;
        /** 1: new announcement, 3: new research report. */
        private List<Integer> tags;

        /**
         * Marked transient, so serializers that skip transient fields, such as Gson by default,
         * neither read nor write them. They stay null until set and are lost in a
         * serialize-deserialize round trip.
         */
        private transient String lastPriceStr;
        private transient String changePctStr;
        private transient String changeStr;
        private transient String valueStr;
        private transient String turnoverRateStr;
        private transient String scoreStr;

        public String getStockId() {
            return stockId;
        }

        public Double getLastPrice() {
            return lastPrice;
        }

        public Double getChangePct() {
            return changePct;
        }

        public Double getChange() {
            return change;
        }

        public Double getValue() {
            return value;
        }

        public Double getTurnoverRate() {
            return turnoverRate;
        }

        public Double getScore() {
            return score;
        }

        /**
         * Reads 0 when the field is absent, because suspension is a primitive int.
         */
        public int getSuspension() {
            return suspension;
        }

        public String getListStatus() {
            return listStatus;
        }

        /**
         * The only setter on a server field, so app code can overwrite the status on an entry it
         * already holds.
         */
        public void setListStatus(String listStatus) {
            this.listStatus = listStatus;
        }

        /**
         * May be null when absent, so check it before calling contains.
         */
        public List<Integer> getTags() {
            return tags;
        }

        public String getLastPriceStr() {
            return lastPriceStr;
        }

        /**
         * The raw values have no setters, so a formatted string stays in step with its raw value
         * unless its setter is called again.
         */
        public void setLastPriceStr(String lastPriceStr) {
            this.lastPriceStr = lastPriceStr;
        }

        public String getChangePctStr() {
            return changePctStr;
        }

        public void setChangePctStr(String changePctStr) {
            this.changePctStr = changePctStr;
        }

        public String getChangeStr() {
            return changeStr;
        }

        public void setChangeStr(String changeStr) {
            this.changeStr = changeStr;
        }

        public String getValueStr() {
            return valueStr;
        }

        public void setValueStr(String valueStr) {
            this.valueStr = valueStr;
        }

        public String getTurnoverRateStr() {
            return turnoverRateStr;
        }

        public void setTurnoverRateStr(String turnoverRateStr) {
            this.turnoverRateStr = turnoverRateStr;
        }

        public String getScoreStr() {
            return scoreStr;
        }

        public void setScoreStr(String scoreStr) {
            this.scoreStr = scoreStr;
        }
    }
}
