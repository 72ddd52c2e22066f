package com.calnetor.irr.rrp_api.servicestock.type;

/**
 * Whose time-sharing chart is asked for; type is the value the chart request sends.
 */
public enum TimeSharingTypeEnum {
    INDEX("index"),
    STOCK("stock");

    private final String type;

    TimeSharingTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
