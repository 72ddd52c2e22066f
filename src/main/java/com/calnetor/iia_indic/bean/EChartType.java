package com.calnetor.iia_indic.bean;

/**
 * How an indicator is drawn: as a line or as bars (the server's default visual: 2 is bars,
 * anything else a line).
 */
public enum EChartType {
    LINE,
    BAR;

    public static EChartType fromVisual(int visual) {
        return visual == 2 ? BAR : LINE;
    }
}
