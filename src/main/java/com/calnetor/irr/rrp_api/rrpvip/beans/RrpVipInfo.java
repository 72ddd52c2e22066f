/*
 * Immutable value: every field is final, set once by the ten-argument constructor, and read
 * through getters only. The boxed fields (authExpireTime, bountyAmount, couponAmount and
 * minReferPrice) can be null, while goodsId, minPrice and toolId are primitives and cannot. No
 * argument is checked, so nulls and negative prices pass through as given.
 */
package com.calnetor.irr.rrp_api.rrpvip.beans;

/**
 * A member's membership of one level as other parts see it: when it started, ends and expires,
 * the bounty and coupon amounts it carries, and the goods and tool that sell it.
 */
public class RrpVipInfo {
    private final Long authExpireTime;
    private final String authEndDate;
    private final String authStartDate;
    private final Integer bountyAmount;
    private final Integer couponAmount;
    private final int goodsId;
    private final int minPrice;
    private final Integer minReferPrice;
    private final int toolId;
    private final String toolName;

    /**
     * Arguments bind by position only. Neighbouring parameters of the same type, such as
     * authEndDate and authStartDate or bountyAmount and couponAmount, can be swapped without any
     * compile error.
     */
    public RrpVipInfo(Long authExpireTime, String authEndDate, String authStartDate, Integer bountyAmount,
                      Integer couponAmount, int goodsId, int minPrice, Integer minReferPrice, int toolId, String toolName) {
        this.authExpireTime = authExpireTime;
        this.authEndDate = authEndDate;
        this.authStartDate = authStartDate;
        this.bountyAmount = bountyAmount;
        this.couponAmount = couponAmount;
        this.goodsId = goodsId;
        this.minPrice = minPrice;
        this.minReferPrice = minReferPrice;
        this.toolId = toolId;
        this.toolName = toolName;
    }

    public Long getAuthExpireTime() {
        return authExpireTime;
    }

    public String getAuthEndDate() {
        return authEndDate;
    }

    public String getAuthStartDate() {
        return authStartDate;
    }

    public Integer getBountyAmount() {
        return bountyAmount;
    }

    public Integer getCouponAmount() {
        return couponAmount;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public Integer getMinReferPrice() {
        return minReferPrice;
    }

    public int getToolId() {
        return toolId;
    }

    public String getToolName() {
        return toolName;
    }
}
