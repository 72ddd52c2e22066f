package com.calnetor.irr.rrp_api.sales;

/**
 * What a sales share post carries; type is the number the share service sends.
 */
public enum ShareContentEnum {
    NEWS(1),
    CLUE(2),
    /** A research report; no file gives its number, 3 is this project's choice. */
    REPORT(3);

    private final int type;

    ShareContentEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
