package com.calnetor.irr.rrp_api.balance;

/**
 * 兑换码的检查结果：intro 为提示语，couponName 为兑换到的券名，由检查时写入。
 */
public enum RedeemCodeStatusEnum {
    REDEEM_SUCCEED("兑换成功"),
    ALREADY_USED("该兑换码已被使用"),
    EXIST_REDEEM("您已兑换过该券"),
    NOT_ACTIVE("兑换码未到使用时间"),
    EXPIRED("兑换码已过期");

    private final String intro;
    /**
     * Unlike intro, couponName is mutable and starts as null; each constant is one shared
     * instance, so a value set on it is seen by every later reader of that constant.
     */
    private String couponName;

    RedeemCodeStatusEnum(String intro) {
        this.intro = intro;
    }

    public String getIntro() {
        return intro;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }
}
