/*
 * Holds a fund code and name. Only the code has a setter, so the name is read-only here.
 */
package com.calnetor.irr.rrp_api.fund.bean;

public class FundBean {
    private String fundCode;
    private String fundName;

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundName() {
        return fundName;
    }

}
