package com.calnetor.irr.rrp_api.rrpvip;

/**
 * The member levels; intro is the level's name as the VIP centre shows it.
 */
public enum VipLevelEnum {
    SILVER_MEMBER("白银会员"),
    NORMAL("普通用户"),
    GOLD_MEMBER("黄金会员"),
    BASE_MEMBER("基础会员");

    private final String intro;

    VipLevelEnum(String intro) {
        this.intro = intro;
    }

    public String getIntro() {
        return intro;
    }
}
