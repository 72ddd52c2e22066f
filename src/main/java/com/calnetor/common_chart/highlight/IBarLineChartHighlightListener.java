package com.calnetor.common_chart.highlight;

import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.github.mikephil.charting.charts.BarLineChartBase;

/**
 * What a bar/line chart does on a tap and a long press, as a chart manager hands it to its chart:
 * told the chart first (config), then its highlight events.
 */
public interface IBarLineChartHighlightListener extends OnChartHighlightListener {

    void config(BarLineChartBase chartBase);
}
