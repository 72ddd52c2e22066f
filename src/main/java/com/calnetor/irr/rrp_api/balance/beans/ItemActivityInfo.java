package com.calnetor.irr.rrp_api.balance.beans;

public class ItemActivityInfo {
    private String id;
    private int showTimeType;
    private String bgImgUrl;

    public String getId() {
        return id;
    }

    public int getShowTimeType() {
        return showTimeType;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    private String jumpUrl;

    public String getJumpUrl() {
        return jumpUrl;
    }
    private long startTime;
    private long endTime;
    private String tag;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getTag() {
        return tag;
    }
}
