package com.calnetor.irr.rrp_api.balance.beans;

public class ItemActivityInfo {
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
