/*
 * Base controller that holds a Chart and applies default settings to it. The constructor stores
 * the chart and calls initSet at once, and resetSet calls it again. Loading and no-data text,
 * refresh calls and a few chained setters act directly on the held chart.
 */
package com.calnetor.common_chart_v2.controller;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.utils.Utils;

public class BaseChartController<T extends Chart>
{
    protected T mChart;

    /**
     * The cast to T is unchecked and has no effect at runtime. initSet runs inside this
     * constructor, before a subclass's field initializers, so overrides must not rely on those
     * fields.
     */
    public BaseChartController(Chart chart)
    {
        mChart = (T) chart;

        initSet();
    }

    /**
     * Reapplies the defaults, which undoes setters that changed the same settings, such as touch,
     * legend or description.
     */
    public void resetSet()
    {
        initSet();
    }

    protected void initSet()
    {
        // Shows a grey "Loading..." text at size 12 until data arrives or hideLoading or
        // showNoData replaces it.
        setNoDataColorSize(Color.parseColor("#c7c7c7"), 12, "Loading...");
        mChart.getLegend().setEnabled(false);
        mChart.setDragDecelerationEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraBottomOffset(3);
        mChart.setExtraTopOffset(3);
    }

    public T getChart()
    {
        return mChart;
    }

    /**
     * Clears the loading text, so an empty chart shows nothing.
     */
    public void hideLoading()
    {
        if (mChart != null)
        {
            mChart.setNoDataText("");
            mChart.setNoDataTextSize(12);
        }
    }

    /**
     * Removes the chart's data first, then shows the no-data text.
     */
    public void showNoData()
    {
        if(mChart != null)
        {
            mChart.clear();
            mChart.setNoDataText("暂无数据");
            mChart.setNoDataTextSize(12);
        }
    }

    public void clear()
    {
        showNoData();
    }

    public void notifyDataSetChanged()
    {
        if(mChart != null)
        {
            mChart.notifyDataSetChanged();
        }
    }

    public void refresh()
    {
        if(mChart != null)
        {
            mChart.invalidate();
        }
    }

    public BaseChartController setDragDeceleration(float friction)
    {
        mChart.setDragDecelerationEnabled(true);
        mChart.setDragDecelerationFrictionCoef(friction);

        return this;
    }

    /**
     * Sets the chart's info paint, which is the paint used for the no-data text.
     */
    public BaseChartController setNoDataColorSize(int color, int textSize, String noDataText)
    {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);//初始化画笔
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        // textSize is in dp and is also used as the no-data text size.
        p.setTextSize(Utils.convertDpToPixel(textSize));
        mChart.setPaint(p, Chart.PAINT_INFO);//设置画笔
        mChart.setNoDataText(noDataText);
        mChart.setNoDataTextSize(textSize);
        return this;
    }

    public BaseChartController setBackground(int bg)
    {
        mChart.setBackgroundColor(bg);
        return this;
    }

    /**
     * A null description is ignored, so the description stays disabled as initSet left it.
     */
    public BaseChartController setDescription(Description description)
    {
        if (mChart != null)
        {
            if (description != null)
            {
                mChart.setDescription(description);
                mChart.getDescription().setEnabled(true);
            }
        }

        return this;
    }

    public BaseChartController setMarker(IMarker marker)
    {
        mChart.setDrawMarkers(true);
        mChart.setMarker(marker);
        return this;
    }

}
