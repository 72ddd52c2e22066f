/*
 * Holds one week row of the date list. The presenter fills it with ordered day items, begin and
 * end labels, and flags for the current week and for the loading placeholder. ItemDateBean carries
 * each day's display and raw text plus its position and stock flags.
 */
package com.calnetor.iia.paper.morning.introduction;

import java.util.List;

class WeekDateListBean {
    /**
     * Set only on the placeholder row, true while the history request is pending.
     */
    private boolean mIsLoading;
    private boolean mIsThisWeek;
    /**
     * Days run from the week's closing date down to its earliest date.
     */
    private List<ItemDateBean> mWeekDateList;
    /**
     * yyyy.MM.dd label taken from the last item. It stays null for a week with one day.
     */
    private String mBeginDate;
    /**
     * yyyy.MM.dd label taken from the first item, the date that closed the week.
     */
    private String mEndDate;

    boolean isThisWeek() {
        return mIsThisWeek;
    }

    void setThisWeek(boolean thisWeek) {
        mIsThisWeek = thisWeek;
    }

    List<ItemDateBean> getWeekDateList() {
        return mWeekDateList;
    }

    void setWeekDateList(List<ItemDateBean> weekDateList) {
        mWeekDateList = weekDateList;
    }

    String getBeginDate() {
        return mBeginDate;
    }

    void setBeginDate(String beginDate) {
        mBeginDate = beginDate;
    }

    String getEndDate() {
        return mEndDate;
    }

    void setEndDate(String endDate) {
        mEndDate = endDate;
    }

    boolean isLoading() {
        return mIsLoading;
    }

    void setLoading(boolean loading) {
        mIsLoading = loading;
    }

    static class ItemDateBean {
        /**
         * Display label such as "MM月dd(weekday)". The raw yyyyMMdd text is kept separately in
         * mOriginalDate.
         */
        private String mDateText;
        private String mOriginalDate;
        private boolean mIsFirst;
        private boolean mIsLast;
        /**
         * True only for the first item of the first week row.
         */
        private boolean mIsLatest;
        private boolean mHasStock;

        String getDateText() {
            return mDateText;
        }

        void setDateText(String dateText) {
            mDateText = dateText;
        }

        boolean isFirst() {
            return mIsFirst;
        }

        void setFirst(boolean first) {
            mIsFirst = first;
        }

        boolean isLast() {
            return mIsLast;
        }

        void setLast(boolean last) {
            mIsLast = last;
        }

        String getOriginalDate() {
            return mOriginalDate;
        }

        void setOriginalDate(String originalDate) {
            mOriginalDate = originalDate;
        }

        boolean isLatest() {
            return mIsLatest;
        }

        void setLatest(boolean latest) {
            mIsLatest = latest;
        }

        boolean isHasStock() {
            return mHasStock;
        }

        void setHasStock(boolean hasStock) {
            mHasStock = hasStock;
        }
    }
}
