/*
 * Holds the domains for fetchStrategyList; its one constant carries a fixed, final domain string.
 */
package com.calnetor.irr.rrp_api.balance;

/**
 * 策略商城的领域：domain 为请求策略列表时的领域参数。
 */
public enum StrategyDomainEnum {
    SHENGANG_DOMAIN("shengang");

    private final String domain;

    StrategyDomainEnum(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }
}
