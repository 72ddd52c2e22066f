/*
 * Sets up a combined chart that draws only bars, each with its value printed above it as a whole
 * number, with every axis label, grid line and axis line hidden and touch and drag turned off. The
 * bars live in mBars through the IBar methods, and setBarImp(this) hands this chart to the base as
 * the IBar whose setDataSetWithStyle turns each MPBar into a styled BarDataSet. setAxisExtra then
 * widens the x range by half a bar on each side and starts the first left y axis at zero.
 */
package com.calnetor.iia.module_chart.distribution;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.base.BaseCombinedChart;
import com.calnetor.common_chart.data.IBar;
import com.calnetor.common_chart.data.MPBar;
import com.calnetor.common_chart.marker.SimpleMarkerView;
import com.calnetor.common_chart.renderer.BaseXAxisRenderer;
import com.calnetor.iia.module_chart.R;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.renderer.YAxisRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * The bars of the rise/fall distribution (DistributionDataLoader), each with its count above it;
 * no axes and no touch.
 */
public class DistributionChart extends BaseCombinedChart<SimpleMarkerView> implements IBar {

    /**
     * setBars stores the caller's list itself, so later changes to that list show up here.
     */
    private List<MPBar> mBars = new ArrayList<>();

    public DistributionChart(Context context) {
        super(context);
    }

    public DistributionChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DistributionChart(Context context, ChartTheme theme) {
        super(context, theme);
    }

    @Override
    protected void onSettings() {
        setMinOffset(4f);
        // Leaves room above the bars, where the value text of the tallest bar is drawn.
        setExtraTopOffset(12f);
        setDragEnabled(false);
        setTouchEnabled(false);

        XAxis xAxis = getXAxis();
        xAxis.setDrawLabels(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Every left and right axis up to getMaxYAxisCount gets the same three switches, so extra
        // y axes stay hidden as well.
        for (int i = 0; i < getMaxYAxisCount(); i++) {
            for (YAxis yAxis : new YAxis[]{getAxisLeft(i), getAxisRight(i)}) {
                yAxis.setDrawLabels(false);
                yAxis.setDrawGridLines(false);
                yAxis.setDrawAxisLine(false);
            }
        }
        setBarImp(this);
    }

    @Override
    protected Description refreshDescription() {
        return null;
    }

    @Override
    protected void setAxisExtra() {
        // Half a bar of room at each end so the first and last bars are not cut; bars stand on 0.
        if (mData.getBarData() != null && mData.getBarData().getDataSetCount() > 0) {
            // Example: bar width 0.8 with x from 0 to 9 gives an x axis from -0.4 to 9.4.
            float barOffset = mData.getBarData().getBarWidth() / 2;
            getXAxis().setAxisMinimum(mData.getXMin() - barOffset);
            getXAxis().setAxisMaximum(mData.getXMax() + barOffset);
            // Only left axis 0 is pinned, so the y range starts at 0 rather than at a minimum
            // taken from the data.
            getAxisLeft(0).setAxisMinimum(0f);
        }
    }

    /**
     * Left empty, so the renderers passed in are not changed.
     */
    @Override
    protected void setAxisRenderer(BaseXAxisRenderer xAxisRenderer, YAxisRenderer[] leftAxisRenderers,
                                   YAxisRenderer[] rightAxisRenderers) {
    }

    @Override
    public List<MPBar> getBars() {
        return mBars;
    }

    @Override
    public void setBar(MPBar bar) {
        // Clears the current list, which may be one handed in earlier through setBars.
        mBars.clear();
        mBars.add(bar);
    }

    @Override
    public void setBars(List<MPBar> bars) {
        mBars = bars;
    }

    @Override
    public BarDataSet setDataSetWithStyle(MPBar bar) {
        // Without values there is no data set; null is returned.
        if (bar.getValues() == null) {
            return null;
        }
        BarDataSet dataSet = new BarDataSet(bar.getValues(), bar.getName());
        dataSet.setColor(bar.getColor());
        // A non-empty colour list replaces the single colour, giving each bar its own colour in
        // order.
        if (bar.getColorList() != null && !bar.getColorList().isEmpty()) {
            dataSet.setColors(bar.getColorList());
        }
        dataSet.setAxisDependency(bar.getDependency());
        dataSet.setAxisDependencyIndex(bar.getDependencyIndex());
        dataSet.setDrawValues(true);
        dataSet.setValueTextSize(9f);
        dataSet.setValueTextColor(ContextCompat.getColor(getContext(), R.color.color_H5));
        // The cast truncates: 12.7 is shown as "12" and -3.9 as "-3".
        dataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> String.valueOf((int) value));
        dataSet.setHighlightEnabled(false);
        return dataSet;
    }
}
