package com.calnetor.irr.balance.common.beans;

/**
 * The home-page hongbao activity (oddeye homeconfig/published): its picture and where a tap leads.
 */
public class ActivityInfoBean {
    private String imageUrl;
    private String jumpUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
