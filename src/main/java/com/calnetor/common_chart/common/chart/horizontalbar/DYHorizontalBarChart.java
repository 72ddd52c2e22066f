package com.calnetor.common_chart.common.chart.horizontalbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.calnetor.common_chart.common.components.manager.BaseChartManager;
import com.calnetor.common_chart.data.IBar;
import com.calnetor.common_chart.data.MPBar;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart;

/**
 * Horizontal bar chart of a chart manager: the manager's bars lie across the chart, one per x
 * position running down it, each labelled with its extra; the axis ranges are the manager's fixed
 * ones where it has them. The look comes from the settings its wrapper was initialised with.
 */
public class DYHorizontalBarChart extends HorizontalBarChart {

    public DYHorizontalBarChart(Context context) {
        super(context);
    }

    public DYHorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        // The x axis is replaced before its renderer is built so that managers can label the x
        // positions as in the other charts.
        BaseXAxis xAxis = new BaseXAxis();
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter((value, axis) -> {
            SparseArray<String> labels = xAxis.getLabels();
            return labels == null ? "" : labels.get(Math.round(value), "");
        });
        mXAxis = xAxis;
        mXAxisRenderer = new XAxisRendererHorizontalBarChart(mViewPortHandler, mXAxis, mLeftAxisTransformer[0]);
    }

    /** Shows the manager's bars, replacing what the chart showed before. */
    public void show(BaseChartManager<?> manager) {
        highlightValues(null);
        BarData data = new BarData();
        IBar bar = manager.getBar();
        if (bar != null && bar.getBars() != null) {
            for (MPBar mpBar : bar.getBars()) {
                BarDataSet dataSet = bar.setDataSetWithStyle(mpBar);
                if (dataSet != null) {
                    data.addDataSet(dataSet);
                }
            }
        }
        setData(data);
        for (int i = 0; i < getMaxYAxisCount(); i++) {
            getAxisLeft(i).resetAxisMaximum();
            getAxisLeft(i).resetAxisMinimum();
            getAxisRight(i).resetAxisMaximum();
            getAxisRight(i).resetAxisMinimum();
        }
        MPMaxMinPairs left = manager.getLeftMinMax();
        if (left != null) {
            getAxisLeft(0).setAxisMaximum(left.getMax());
            getAxisLeft(0).setAxisMinimum(left.getMin());
        }
        MPMaxMinPairs right = manager.getRightMinMax();
        if (right != null) {
            getAxisRight(0).setAxisMaximum(right.getMax());
            getAxisRight(0).setAxisMinimum(right.getMin());
        }
        getXAxis().setLabelCount(Math.max(data.getEntryCount(), 1));
        manager.setAxisExtra(this);
        notifyDataSetChanged();
        invalidate();
    }
}
