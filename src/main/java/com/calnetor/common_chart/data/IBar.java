package com.calnetor.common_chart.data;

import com.github.mikephil.charting.data.BarDataSet;

import java.util.List;

/**
 * A chart's bar series and how each is styled into a data set (the chart registers itself with
 * setBarImp).
 */
public interface IBar {

    List<MPBar> getBars();

    void setBar(MPBar bar);

    void setBars(List<MPBar> bars);

    /** May return null for a series that has nothing to draw; the chart skips it. */
    BarDataSet setDataSetWithStyle(MPBar bar);
}
