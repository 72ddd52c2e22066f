package com.calnetor.irr.rrp_api.sales;

public enum ShareContentEnum {
    NEWS,
    CLUE;
}
