package com.calnetor.irr.rrp_api.rrpvip;

public enum VipLevelEnum {
    SILVER_MEMBER,
    NORMAL,
    GOLD_MEMBER,
    BASE_MEMBER;
}
