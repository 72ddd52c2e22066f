package com.calnetor.irr.rrp_api.balance.beans.request;

/**
 * The request body that checks or uses a redeem code.
 */
public class RedeemCodeBean {
    private String code;

    public RedeemCodeBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
