/*
 * Holds a list of line series and styles one at a time into a LineDataSet. The list is kept and
 * returned by reference. The axis dependency and index are copied from each series so that a line
 * can be plotted against any left or right axis.
 */
package com.calnetor.common_chart.common.components.data;

import com.calnetor.common_chart.ChartConstant;
import com.calnetor.common_chart.data.ILine;
import com.calnetor.common_chart.data.MPLine;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Line series with the plain line style: the series' colour, width, mode and fill, no values
 * drawn, a grey highlight line; a series without values gives no data set.
 */
public class DefaultLine implements ILine {

    /**
     * Whatever the constructor or setLines received, null included.
     */
    private List<MPLine> mLines;

    public DefaultLine() {
        this(new ArrayList<>());
    }

    public DefaultLine(List<MPLine> lines) {
        mLines = lines;
    }

    @Override
    public List<MPLine> getLines() {
        return mLines;
    }

    @Override
    public void setLine(MPLine line) {
        // Replaces the list with a new one holding only this line, so a list passed in before is
        // not changed.
        mLines = new ArrayList<>();
        mLines.add(line);
    }

    @Override
    public void setLines(List<MPLine> lines) {
        mLines = lines;
    }

    @Override
    public LineDataSet setDataSetWithStyle(MPLine line) {
        // Null here means the series is dropped rather than drawn empty.
        if (line.getValues() == null) {
            return null;
        }
        LineDataSet dataSet = new LineDataSet(line.getValues(), line.getName());
        dataSet.setColor(line.getColor());
        dataSet.setLineWidth(line.getLineWidth());
        dataSet.setDrawCircles(line.isDrawCircle());
        // Circles share the line colour. When drawCircle is false the colour is set but not used.
        dataSet.setCircleColor(line.getColor());
        // Values are never drawn on lines, whatever the series says.
        dataSet.setDrawValues(false);
        dataSet.setMode(line.getMode());
        dataSet.setDrawFilled(line.isFill());
        // A fill drawable takes precedence. Fill colour and alpha are applied only when there is
        // no drawable, and only matter if filling is turned on above.
        if (line.getFillDrawable() != null) {
            dataSet.setFillDrawable(line.getFillDrawable());
        } else {
            dataSet.setFillColor(line.getFillColor());
            dataSet.setFillAlpha(line.getFillAlpha());
        }
        dataSet.setAxisDependency(line.getDependency());
        dataSet.setAxisDependencyIndex(line.getDependencyIndex());
        dataSet.setHighlightEnabled(line.isHighlightEnable());
        dataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        // The horizontal highlight line is per series; the vertical one is left at the data set's
        // default.
        dataSet.setDrawHorizontalHighlightIndicator(line.isDrawHorizontalHighlightIndicator());
        return dataSet;
    }
}
