package com.calnetor.common_chart.setting;

/**
 * One theme's settings of a chart: the chart's own settings, then its x axis and y axes.
 */
public interface ISettingsStrategy {

    void settings();

    void xAxisStyles();

    void yAxisStyles();
}
