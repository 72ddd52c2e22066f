/*
 * Draws sales data on a CombinedChart: show takes the bars, the line, the labels and the ranges of
 * series 0 and 1 from a WesternMedicalSaleLoader and hands them to draw, which subclasses reuse
 * with their own loaders. draw builds the two data sets, sets both y axes and the x axis, installs
 * a formatter over the given labels, then sets the data and redraws.
 */
package com.calnetor.iia.search.main.common.chart.westmedical.sales;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.wrapper.SingleChartWrapper;
import com.calnetor.iia.search.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * The western medicine sales chart of the search boxes: the sales as bars on the left axis and
 * the growth rate as a line on the right axis, the periods under the x axis.
 */
public class WesternMedicalSaleWrapper extends SingleChartWrapper<CombinedChart> {

    public WesternMedicalSaleWrapper(Context context) {
        super(context);
    }

    public WesternMedicalSaleWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WesternMedicalSaleWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CombinedChart setChartView(ChartTheme theme) {
        return new CombinedChart(getContext());
    }

    @Override
    public int getLoadingViewResId() {
        return R.layout.chart_loading;
    }

    /** Draws the loader's sales bars and growth line. */
    public void show(WesternMedicalSaleLoader loader) {
        // Ranges 0 and 1 are the sales and growth series, in the order the loader added them to
        // its MaxMin builder.
        draw(loader.getSaleEntries(), loader.getPctEntries(), loader.getLabels(), loader.getMaxMin(0), loader.getMaxMin(1));
    }

    /** Draws sales bars (left axis) with a growth line (right axis) over the labelled x slots. */
    protected void draw(List<BarEntry> saleEntries, List<Entry> pctEntries, final List<String> labels,
                        MPMaxMinPairs sales, MPMaxMinPairs pct) {
        hideLoading();
        CombinedChart chart = getChart();
        BarDataSet bars = new BarDataSet(saleEntries, getContext().getString(R.string.search_west_sales));
        bars.setColor(ContextCompat.getColor(getContext(), R.color.color_B14));
        bars.setDrawValues(false);
        bars.setAxisDependency(YAxis.AxisDependency.LEFT);
        LineDataSet line = new LineDataSet(pctEntries, getContext().getString(R.string.search_west_growth_rate));
        line.setColor(ContextCompat.getColor(getContext(), R.color.color_S2));
        line.setDrawCircles(false);
        line.setDrawValues(false);
        line.setAxisDependency(YAxis.AxisDependency.RIGHT);
        CombinedData data = new CombinedData();
        BarData barData = new BarData(bars);
        // Bar width is in x units, so 0.6 leaves a gap of 0.4 between bars that are one slot
        // apart.
        barData.setBarWidth(0.6f);
        data.setData(barData);
        data.setData(new LineData(line));
        chart.getAxisLeft(0).setAxisMaximum(sales.getMax());
        // The left minimum is capped at zero so bars rise from a zero baseline: sales from 120 to
        // 480 give an axis from 0 to 480, while a minimum of -30 stays -30.
        chart.getAxisLeft(0).setAxisMinimum(Math.min(0f, sales.getMin()));
        chart.getAxisRight(0).setAxisMaximum(pct.getMax());
        // The growth axis takes its range unchanged, so a line from 5 to 12 is not stretched down
        // to zero.
        chart.getAxisRight(0).setAxisMinimum(pct.getMin());
        chart.getDescription().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setGranularity(1f);
        // Half a slot of padding on each side keeps the first and last bars whole: with 5 labels
        // the x range is -0.5 to 4.5.
        chart.getXAxis().setAxisMinimum(-0.5f);
        chart.getXAxis().setAxisMaximum(labels.size() - 0.5f);
        chart.getXAxis().setValueFormatter((value, axis) -> {
            // Values round to the nearest slot; 4.5 rounds to 5, which with 5 labels lies past the
            // list and gets an empty label.
            int index = Math.round(value);
            return index >= 0 && index < labels.size() ? labels.get(index) : "";
        });
        chart.setData(data);
        chart.invalidate();
    }
}
