/*
 * Carries one calendar list row: the cell type that picks its layout, plus an optional ContentBean
 * of strings to show.
 */
package com.calnetor.iia.paper.morning.main.calendar;

public class FutureCalendarCellViewBean {

    private ECalendarCellType mCellType;
    /**
     * Stays null for loading, empty, more and fold-up rows, and for a header built without dates;
     * the adapter checks for null before reading it.
     */
    private ContentBean mContentBean;
    public FutureCalendarCellViewBean(ECalendarCellType cellType) {
        mCellType = cellType;
    }
    public ECalendarCellType getCellType() {
        return mCellType;
    }
    public void setCellType(ECalendarCellType cellType) {
        mCellType = cellType;
    }

    public ContentBean getContentBean() {
        return mContentBean;
    }

    public void setContentBean(ContentBean contentBean) {
        mContentBean = contentBean;
    }

    /**
     * Display strings for a row; header rows use only the date text, while content rows also carry
     * the name, the event and the ticker used for navigation.
     */
    public static class ContentBean{
        private String mDateText,mStockName,mEventName,mTicker;

        public String getDateText() {
            return mDateText;
        }

        public void setDateText(String dateText) {
            mDateText = dateText;
        }

        public String getStockName() {
            return mStockName;
        }

        public void setStockName(String stockName) {
            mStockName = stockName;
        }

        public String getEventName() {
            return mEventName;
        }

        public void setEventName(String eventName) {
            mEventName = eventName;
        }

        public String getTicker() {
            return mTicker;
        }

        public void setTicker(String ticker) {
            mTicker = ticker;
        }
    }
}
