package com.calnetor.irr.rrp_api.indic.bean;

public enum EMonthType {
    ONE_YEAR_TYPE,
    ALL_TYPE,
    TEN_YEAR_TYPE,
    FIVE_YEAR_TYPE,
    THREE_YEAR_TYPE;
}
