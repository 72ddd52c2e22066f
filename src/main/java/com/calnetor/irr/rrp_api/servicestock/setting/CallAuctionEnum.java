package com.calnetor.irr.rrp_api.servicestock.setting;

/**
 * Call-auction display setting of the intraday chart; the order is the order of the settings tabs.
 */
public enum CallAuctionEnum {
    SMART_OPEN("智能开启"),
    KEEP_OPEN("保持开启"),
    KEEP_CLOSED("保持关闭");

    private final String intro;

    CallAuctionEnum(String intro) {
        this.intro = intro;
    }

    public String getIntro() {
        return intro;
    }
}
