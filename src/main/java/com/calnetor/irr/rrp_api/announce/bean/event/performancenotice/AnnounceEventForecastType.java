/*
 * One forecast type, with its code, display name and side.
 */
package com.calnetor.irr.rrp_api.announce.bean.event.performancenotice;

/**
 * 业绩预告类型（预增、预减……）；forecastTypeSide：1 利好，-1 利空，0 中性。
 */
public class AnnounceEventForecastType {
    private String forecastType;
    private String forecastTypeName;
    /**
     * A primitive int, so an absent side reads 0 and falls into the neutral case of the rule
     * above.
     */
    private int forecastTypeSide;

    public String getForecastType() {
        return forecastType;
    }

    public String getForecastTypeName() {
        return forecastTypeName;
    }

    public int getForecastTypeSide() {
        return forecastTypeSide;
    }
}
