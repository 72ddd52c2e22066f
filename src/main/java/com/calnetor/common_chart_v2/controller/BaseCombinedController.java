/*
 * Adds CombinedData handling to the bar-line controller. setData sends null to the no-data state.
 * For real data it hides the loading text and calls the onDataChanged hook with left axis 0 before
 * handing the data to the chart. The lookup methods read only the first bar or line data set and
 * return null when there is no data or a call throws.
 */
package com.calnetor.common_chart_v2.controller;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class BaseCombinedController<T extends CombinedChart> extends BaseBarLineController<T>
{
    public BaseCombinedController(CombinedChart chart)
    {
        super(chart);
    }

    /**
     * Empty hook for subclasses; it runs before mChart.setData, so changes to the axis are in
     * place before the chart gets the data.
     */
    protected void onDataChanged(CombinedData barLineData, YAxis yAxisLeft)
    {

    }

    /**
     * Passing null clears the chart and shows the no-data text, with no hook call.
     */
    public void setData(CombinedData barLineData)
    {
        if (barLineData != null)
        {
            hideLoading();
            onDataChanged(barLineData, mChart.getAxisLeft(0));
            mChart.setData(barLineData);
        }
        else {
            showNoData();
        }
    }

    public CombinedData getData()
    {
        return mChart.getData();
    }


    public BaseCombinedController setDrawValueAboveBar(boolean flag)
    {
        mChart.setDrawValueAboveBar(flag);
        return this;
    }

    public BaseCombinedController setDrawBarShadow(boolean flag)
    {
        mChart.setDrawBarShadow(flag);
        return this;
    }

    public BaseCombinedController setHighlightFullBarEnabled(boolean flag)
    {
        mChart.setHighlightFullBarEnabled(flag);
        return this;
    }

    /**
     * Finds the entry in the first bar data set whose x is closest to value, and the NaN y means
     * no y match is needed. With entries at x 0, 1 and 2, a value of 1.4 gives the entry at 1.
     */
    public BarEntry getBarEntryByClosest(float value)
    {
        try
        {
            BarData barData = mChart.getBarData();

            if (barData != null)
            {
                return ((BarDataSet) barData.getDataSetByIndex(0)).getEntryForXValue(value, Float.NaN, DataSet.Rounding.CLOSEST);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same search as getBarEntryByClosest, but in the first line data set.
     */
    public Entry getLineEntryByClosest(float value)
    {
        try
        {
            LineData lineData = mChart.getLineData();

            if (lineData != null)
            {
                return ((LineDataSet) lineData.getDataSetByIndex(0)).getEntryForXValue(value, Float.NaN, DataSet.Rounding.CLOSEST);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * An index outside the entry list ends in the catch and returns null, as does a first set that
     * is not a LineDataSet.
     */
    public Entry getLineEntryByIndex(int index)
    {
        try
        {
            LineData lineData = mChart.getLineData();

            if (lineData != null)
            {
                return ((LineDataSet) lineData.getDataSetByIndex(0)).getEntryForIndex(index);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }
}
