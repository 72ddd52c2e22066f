/*
 * Holds a list of bar series and turns one series at a time into a styled BarDataSet.
 * DYHorizontalBarChart.show walks getBars and adds each non-null result to its BarData. The list
 * is stored and returned as given, never copied, so callers share it with this object.
 */
package com.calnetor.common_chart.common.components.data;

import com.calnetor.common_chart.ChartConstant;
import com.calnetor.common_chart.data.IBar;
import com.calnetor.common_chart.data.MPBar;
import com.github.mikephil.charting.data.BarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar series with the plain bar style: the series' colour (or per-bar colours, the list winning),
 * stack labels, no values drawn, the series' highlight alpha; a series without values gives no
 * data set.
 */
public class DefaultBar implements IBar {

    /**
     * Whatever list the constructor or setBars received, including null. Callers must check it, as
     * DYHorizontalBarChart.show does.
     */
    private List<MPBar> mBars;

    public DefaultBar() {
        this(new ArrayList<>());
    }

    public DefaultBar(List<MPBar> bars) {
        mBars = bars;
    }

    @Override
    public List<MPBar> getBars() {
        return mBars;
    }

    @Override
    public void setBar(MPBar bar) {
        // A fresh one-element list replaces the old reference, so a list handed in earlier through
        // setBars is left unchanged.
        mBars = new ArrayList<>();
        mBars.add(bar);
    }

    @Override
    public void setBars(List<MPBar> bars) {
        mBars = bars;
    }

    @Override
    public BarDataSet setDataSetWithStyle(MPBar bar) {
        // A null result is what DYHorizontalBarChart.show checks before it adds a data set.
        if (bar.getValues() == null) {
            return null;
        }
        BarDataSet dataSet = new BarDataSet(bar.getValues(), bar.getName());
        // The single colour is set first so it applies when neither list is present. Each non-null
        // list then overrides it. If both lists are set, getColorList is applied last and decides
        // the colours.
        dataSet.setColor(bar.getColor());
        if (bar.getColors() != null) {
            dataSet.setColors(bar.getColors());
        }
        if (bar.getColorList() != null) {
            dataSet.setColors(bar.getColorList());
        }
        if (bar.getStackLabels() != null) {
            dataSet.setStackLabels(bar.getStackLabels());
        }
        // Value text is always off for bars, whatever the series says.
        dataSet.setDrawValues(false);
        dataSet.setAxisDependency(bar.getDependency());
        dataSet.setAxisDependencyIndex(bar.getDependencyIndex());
        dataSet.setHighlightEnabled(bar.isHighlightEnable());
        // The highlight colour is the shared constant, while the alpha comes from each series.
        dataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        dataSet.setHighLightAlpha(bar.getHighlightAlpha());
        return dataSet;
    }
}
