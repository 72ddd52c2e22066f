package com.calnetor.iia.module_chart.timesharing;

/**
 * Look of the TimeSharingChart in the light theme: grey grid and labels on a white card.
 * The chart runs it from onSettings before it registers its
 * own series, marker and highlight hooks.
 */
public class LightSettings extends com.calnetor.iia.module_chart.kline.LightSettings {

    public LightSettings(TimeSharingChart chart) {
        super(chart);
    }
}
