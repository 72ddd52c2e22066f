package com.calnetor.common_chart.marker;

import com.github.mikephil.charting.charts.BarLineChartBase;

/**
 * Markers a chart manager hands to its chart: told the chart first (config), then as IMarkerView.
 */
public interface IBarLineMarkerView<MV extends BaseMarkerView> extends IMarkerView<MV> {

    void config(BarLineChartBase chartBase);
}
