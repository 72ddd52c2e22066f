package com.calnetor.iia.forecast.factor;

/**
 * The periods of the market factor chart, one per tab; the name is the tab's text.
 */
public enum EFactorInterval {
    DAY("日"),
    WEEK("周"),
    MONTH("月"),
    QUARTER("季");

    private final String mName;

    EFactorInterval(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
