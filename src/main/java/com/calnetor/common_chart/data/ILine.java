package com.calnetor.common_chart.data;

import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * A chart's line series and how each is styled into a data set (the chart registers itself with
 * setLineImp).
 */
public interface ILine {

    List<MPLine> getLines();

    void setLine(MPLine line);

    void setLines(List<MPLine> lines);

    /** May return null for a series that has nothing to draw; the chart skips it. */
    LineDataSet setDataSetWithStyle(MPLine line);
}
