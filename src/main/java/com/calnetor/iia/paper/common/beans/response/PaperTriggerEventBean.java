/*
 * Holds the day's trigger events as a list of TriggerDataBean groups. Each group has an int type
 * and three lists, one per event shape: share unlocks in ShareFloatingBean, dividends and
 * transfers in EquDivBean, and other brief events in StockBrfEventBean. Nothing in these classes
 * enforces which list the type selects. The two unused lists simply stay null unless a setter
 * fills them. All classes are plain mutable holders whose getters return the stored reference.
 */
package com.calnetor.iia.paper.common.beans.response;

import java.util.List;

/**
 * 触发事件: the events of the day, grouped by event type; the type decides which list is filled.
 */
public class PaperTriggerEventBean {
    /**
     * Null until setTriggerData runs, so readers need to check for null as well as for an empty
     * list.
     */
    private List<TriggerDataBean> triggerData;

    public List<TriggerDataBean> getTriggerData() {
        return triggerData;
    }

    public void setTriggerData(List<TriggerDataBean> triggerData) {
        this.triggerData = triggerData;
    }

    /**
     * The events of one event type.
     */
    public static class TriggerDataBean {
        /**
         * The mapping from this number to one of the three lists is not held in this class; the
         * code reading it decides.
         */
        private int type;
        /**
         * Reading a list other than the one the type selects gives null, not an empty list, unless
         * a setter filled it.
         */
        private List<ShareFloatingBean> shareFloating;
        private List<EquDivBean> equDiv;
        private List<StockBrfEventBean> stockBrfEvent;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<ShareFloatingBean> getShareFloating() {
            return shareFloating;
        }

        public void setShareFloating(List<ShareFloatingBean> shareFloating) {
            this.shareFloating = shareFloating;
        }

        public List<EquDivBean> getEquDiv() {
            return equDiv;
        }

        public void setEquDiv(List<EquDivBean> equDiv) {
            this.equDiv = equDiv;
        }

        public List<StockBrfEventBean> getStockBrfEvent() {
            return stockBrfEvent;
        }

        public void setStockBrfEvent(List<StockBrfEventBean> stockBrfEvent) {
            this.stockBrfEvent = stockBrfEvent;
        }

        /**
         * A lift of the sale restriction on a stock's shares.
         */
        public static class ShareFloatingBean {
            /**
             * ticker, exchangeCD and secShortName repeat across all three event classes with no
             * shared base type, so code that handles them must treat each class on its own.
             */
            private String ticker;
            private String exchangeCD;
            private String secShortName;
            /**
             * Dates are kept as raw strings, so parsing and format checks fall to the code that
             * displays them.
             */
            private String floatDate;
            /**
             * A boxed Double rather than a double, so a missing number stays null instead of
             * becoming 0.0. Unboxing it without a check throws NullPointerException.
             */
            private Double floatNum;
            private Double floatValue;
            /**
             * Also nullable. No unit or scale is fixed here, so the caller must know how to
             * present the ratio.
             */
            private Double capitalRatio;

            public String getTicker() {
                return ticker;
            }

            public void setTicker(String ticker) {
                this.ticker = ticker;
            }

            public String getExchangeCD() {
                return exchangeCD;
            }

            public void setExchangeCD(String exchangeCD) {
                this.exchangeCD = exchangeCD;
            }

            public String getSecShortName() {
                return secShortName;
            }

            public void setSecShortName(String secShortName) {
                this.secShortName = secShortName;
            }

            public String getFloatDate() {
                return floatDate;
            }

            public void setFloatDate(String floatDate) {
                this.floatDate = floatDate;
            }

            public Double getFloatNum() {
                return floatNum;
            }

            public void setFloatNum(Double floatNum) {
                this.floatNum = floatNum;
            }

            public Double getFloatValue() {
                return floatValue;
            }

            public void setFloatValue(Double floatValue) {
                this.floatValue = floatValue;
            }

            public Double getCapitalRatio() {
                return capitalRatio;
            }

            public void setCapitalRatio(Double capitalRatio) {
                this.capitalRatio = capitalRatio;
            }
        }

        /**
         * A dividend or share transfer of a stock.
         */
        public static class EquDivBean {
            private String ticker;
            private String exchangeCD;
            private String secShortName;
            /**
             * divRatio, transRatio and cashDiv are each nullable on their own, so one event can
             * carry a transfer with no dividend, or the reverse.
             */
            private Double divRatio;
            private Double transRatio;
            private Double cashDiv;
            /**
             * recordDate and cashDate are independent strings; nothing here checks their order or
             * format.
             */
            private String recordDate;
            private String cashDate;

            public String getTicker() {
                return ticker;
            }

            public void setTicker(String ticker) {
                this.ticker = ticker;
            }

            public String getExchangeCD() {
                return exchangeCD;
            }

            public void setExchangeCD(String exchangeCD) {
                this.exchangeCD = exchangeCD;
            }

            public String getSecShortName() {
                return secShortName;
            }

            public void setSecShortName(String secShortName) {
                this.secShortName = secShortName;
            }

            public Double getDivRatio() {
                return divRatio;
            }

            public void setDivRatio(Double divRatio) {
                this.divRatio = divRatio;
            }

            public Double getTransRatio() {
                return transRatio;
            }

            public void setTransRatio(Double transRatio) {
                this.transRatio = transRatio;
            }

            public Double getCashDiv() {
                return cashDiv;
            }

            public void setCashDiv(Double cashDiv) {
                this.cashDiv = cashDiv;
            }

            public String getRecordDate() {
                return recordDate;
            }

            public void setRecordDate(String recordDate) {
                this.recordDate = recordDate;
            }

            public String getCashDate() {
                return cashDate;
            }

            public void setCashDate(String cashDate) {
                this.cashDate = cashDate;
            }
        }

        /**
         * Any other event of a stock on a day.
         */
        public static class StockBrfEventBean {
            private String ticker;
            private String exchangeCD;
            private String secShortName;
            /**
             * Unlike the other two event shapes, StockBrfEventBean has no numeric field; the event
             * is described only by a date string and free text.
             */
            private String eventDate;
            private String eventDesc;

            public String getTicker() {
                return ticker;
            }

            public void setTicker(String ticker) {
                this.ticker = ticker;
            }

            public String getExchangeCD() {
                return exchangeCD;
            }

            public void setExchangeCD(String exchangeCD) {
                this.exchangeCD = exchangeCD;
            }

            public String getSecShortName() {
                return secShortName;
            }

            public void setSecShortName(String secShortName) {
                this.secShortName = secShortName;
            }

            public String getEventDate() {
                return eventDate;
            }

            public void setEventDate(String eventDate) {
                this.eventDate = eventDate;
            }

            public String getEventDesc() {
                return eventDesc;
            }

            public void setEventDesc(String eventDesc) {
                this.eventDesc = eventDesc;
            }
        }
    }
}
