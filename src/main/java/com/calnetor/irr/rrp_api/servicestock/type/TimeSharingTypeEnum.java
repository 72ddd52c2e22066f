package com.calnetor.irr.rrp_api.servicestock.type;

public enum TimeSharingTypeEnum {
    INDEX,
    STOCK;
}
