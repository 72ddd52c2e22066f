package com.calnetor.irr.rrp_api.balance;

public enum RedeemCodeStatusEnum {
    REDEEM_SUCCEED,
    ALREADY_USED,
    EXIST_REDEEM,
    NOT_ACTIVE,
    EXPIRED;
}
