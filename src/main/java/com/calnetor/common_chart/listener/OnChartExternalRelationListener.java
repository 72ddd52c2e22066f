package com.calnetor.common_chart.listener;

/**
 * Told about a chart's highlight from outside the chart (a wrapper showing the highlighted
 * value): a long press starts at x, the highlight moves to x (relation: because a linked chart
 * moved it), the press ends.
 */
public interface OnChartExternalRelationListener {

    void onStartEvent(Float x);

    void onEndEvent();

    void onChanged(Float x, boolean relation);
}
