/*
 * Holds the list of paper history dates, each entry carrying a trade date, a weekend flag, a
 * has-stock flag and a text label.
 */
package com.calnetor.iia.paper.common.beans.response;

import java.util.List;

/**
 * 历史数据 bean
 */
public class PaperHistoryDateBean {
    /**
     * Null until setDateList runs; the getter returns the stored list itself, not a copy.
     */
    private List<DateListBean> dateList;

    public List<DateListBean> getDateList() {
        return dateList;
    }

    public void setDateList(List<DateListBean> dateList) {
        this.dateList = dateList;
    }

    public static class DateListBean {
        /**
         * tradeDate : 1591228800000
         * isWeekEnd : false
         * hasStock : false
         */

        private long tradeDate;
        /**
         * The getter for this flag is isIsWeekEnd, with the prefix doubled, and callers must use
         * that name.
         */
        private boolean isWeekEnd;
        private boolean hasStock;

        /**
         * Not among the sample fields above; it stays null until setDateText is called.
         */
        private String dateText;

        public long getTradeDate() {
            return tradeDate;
        }

        public void setTradeDate(long tradeDate) {
            this.tradeDate = tradeDate;
        }

        public boolean isIsWeekEnd() {
            return isWeekEnd;
        }

        public void setIsWeekEnd(boolean isWeekEnd) {
            this.isWeekEnd = isWeekEnd;
        }

        public boolean isHasStock() {
            return hasStock;
        }

        public void setHasStock(boolean hasStock) {
            this.hasStock = hasStock;
        }

        public String getDateText() {
            return dateText;
        }

        public void setDateText(String dateText) {
            this.dateText = dateText;
        }
    }
}
