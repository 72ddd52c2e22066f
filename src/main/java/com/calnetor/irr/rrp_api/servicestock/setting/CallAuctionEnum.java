package com.calnetor.irr.rrp_api.servicestock.setting;

public enum CallAuctionEnum {
    SMART_OPEN;
}
