package com.calnetor.irr.rrp_api.servicestock.setting;

/**
 * The K-line chart's five moving-average lines: each one's default period in days and whether it
 * starts switched off.
 */
public enum AvgLineEnum {
    AVG_LINE_1(false, 5),
    AVG_LINE_2(false, 10),
    AVG_LINE_3(false, 20),
    AVG_LINE_4(true, 30),
    AVG_LINE_5(true, 60);

    private final boolean defaultOff;
    private final int defaultMinute;

    AvgLineEnum(boolean defaultOff, int defaultMinute) {
        this.defaultOff = defaultOff;
        this.defaultMinute = defaultMinute;
    }

    public boolean getDefaultOff() {
        return defaultOff;
    }

    public int getDefaultMinute() {
        return defaultMinute;
    }
}
