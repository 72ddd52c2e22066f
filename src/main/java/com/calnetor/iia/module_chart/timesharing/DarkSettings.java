package com.calnetor.iia.module_chart.timesharing;

/**
 * Look of the TimeSharingChart in the dark theme (the default): faint white grid and half-white labels on a dark card.
 * The chart runs it from onSettings before it registers its
 * own series, marker and highlight hooks.
 */
public class DarkSettings extends com.calnetor.iia.module_chart.kline.DarkSettings {

    public DarkSettings(TimeSharingChart chart) {
        super(chart);
    }
}
