package com.calnetor.irr.rrp_api.indic.bean;

/** A time range of indicator data, ending at the newest value; getMonth() -1 is no limit. */
public enum EMonthType {
    ONE_YEAR_TYPE(12),
    ALL_TYPE(-1),
    TEN_YEAR_TYPE(120),
    FIVE_YEAR_TYPE(60),
    THREE_YEAR_TYPE(36);

    private final int month;

    EMonthType(int month) {
        this.month = month;
    }

    public int getMonth() {
        return month;
    }
}
