package com.calnetor.common_chart.listener;

/**
 * Told when the chart's zoom changes, with the scale of that axis.
 */
public interface OnChartZoomListener {

    void zoomX(float zoomX);

    void zoomY(float zoomY);
}
