package com.calnetor.irr.rrp_api.servicestock.setting;

public enum AvgLineEnum {
    AVG_LINE_1,
    AVG_LINE_2,
    AVG_LINE_3,
    AVG_LINE_4,
    AVG_LINE_5;
}
