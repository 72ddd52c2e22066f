/*
 * Read-only membership flags for the gold, silver and base levels, each a boxed Boolean that can
 * be null, plus a promotion string.
 */
package com.calnetor.irr.rrp_api.rrpvip.beans;

public class RrpVipBean {
    private Boolean goldMember;
    private Boolean silverMember;
    private Boolean baseMember;
    private String promotion;

    public Boolean getGoldMember() {
        return goldMember;
    }

    public Boolean getSilverMember() {
        return silverMember;
    }

    public Boolean getBaseMember() {
        return baseMember;
    }

    public String getPromotion() {
        return promotion;
    }

}
