package com.calnetor.irr.rrp_api.balance;

public enum StrategyDomainEnum {
    SHENGANG_DOMAIN;
}
