/*
 * Draws the first indicator of a DataSlotChartBean as one line and reports its first and last
 * points to an optional listener. show hides the loading view, then returns without drawing if
 * there is no indicator or no entry list. Otherwise it sets the axis to the line's own range,
 * draws, and calls onPrice with both prices rounded by NumberFormatUtils and their days taken from
 * the bean's x times. A listener set after show is not told about data already drawn.
 */
package com.calnetor.iia.search.main.common.chart.chinesemedical;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.wrapper.SingleChartWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia_indic.bean.DataChartBean;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The Chinese medicine price chart: the first indicator's line; the listener is told the first
 * and the last price with their days.
 */
public class ChineseMedicalChartWrapper extends SingleChartWrapper<LineChart> {

    /**
     * Told the first (prev) and the last price shown, with their days (yyyy-MM-dd).
     */
    public interface OnPriceListener {
        /**
         * Prices arrive as rounded strings. A date is "" when the point's x has no matching time.
         */
        void onPrice(String prevPrice, String lastPrice, String prevDate, String lastDate);
    }

    /**
     * Set by setListener; while it is null, show only draws.
     */
    private OnPriceListener mListener;

    public ChineseMedicalChartWrapper(Context context) {
        super(context);
    }

    public ChineseMedicalChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChineseMedicalChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LineChart setChartView(ChartTheme theme) {
        return new LineChart(getContext());
    }

    @Override
    public int getLoadingViewResId() {
        return R.layout.chart_loading;
    }

    public void setListener(OnPriceListener listener) {
        mListener = listener;
    }

    public void show(DataSlotChartBean chartBean) {
        hideLoading();
        // The method returns before touching the chart, so an empty bean leaves whatever the chart
        // held before, with the loading view hidden.
        if (chartBean.getChartBeans().isEmpty() || chartBean.getEntryList().isEmpty()) {
            return;
        }
        DataChartBean bean = chartBean.getChartBeans().get(0);
        List<Entry> entries = chartBean.getEntryList().get(0);
        LineDataSet dataSet = new LineDataSet(entries, bean.getTag());
        dataSet.setColor(ContextCompat.getColor(getContext(), R.color.color_B14));
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        // Starting at the extremes lets the first entry set both bounds. For example, prices 12.5,
        // 14.0 and 13.2 give an axis from 12.5 to 14.0.
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (Entry entry : entries) {
            max = Math.max(max, entry.getY());
            min = Math.min(min, entry.getY());
        }
        LineChart chart = getChart();
        // For an empty line, max and min would still hold the starting extremes, so the axis is
        // left as it was.
        if (!entries.isEmpty()) {
            chart.getAxisLeft(0).setAxisMaximum(max);
            chart.getAxisLeft(0).setAxisMinimum(min);
        }
        chart.setData(new LineData(dataSet));
        chart.invalidate();
        // The listener is told only when the line has at least one point.
        if (mListener != null && !entries.isEmpty()) {
            Entry first = entries.get(0);
            Entry last = entries.get(entries.size() - 1);
            // Each entry's x is used as an index into this list of times in milliseconds.
            List<Long> xVals = chartBean.getXLongVals();
            mListener.onPrice(NumberFormatUtils.number2Round(first.getY()), NumberFormatUtils.number2Round(last.getY()),
                    day(xVals, first), day(xVals, last));
        }
    }

    private static String day(List<Long> xVals, Entry entry) {
        // The x value is cut to an int index, so x 3.0 reads xVals.get(3). An index outside the
        // list gives "" instead of an exception.
        int x = (int) entry.getX();
        if (x < 0 || x >= xVals.size()) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(xVals.get(x)));
    }
}
