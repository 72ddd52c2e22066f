/*
 * Turns a KMapBulkCommodityPriceInfo into a single line on the LineChart that setChartView creates
 * for the SingleChartWrapper base. show hides the loading view and maps each price item to an
 * Entry: x is its position in the reply, y is its value, and the item's date is kept as entry
 * data. It then fits the left axis to the smallest and largest value, and replaces the chart's
 * data.
 */
package com.calnetor.iia.search.main.typecast.blocklist.commodity.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.calnetor.bdb.rrp.common.pb.bean.KMapBulkCommodityProto.KMapBulkCommodityPriceInfo;
import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.wrapper.SingleChartWrapper;
import com.calnetor.iia.search.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The commodity detail's chart: one line of the product's prices, one point a day.
 */
public class CommodityPriceChartWrapper extends SingleChartWrapper<LineChart> {

    public CommodityPriceChartWrapper(Context context) {
        super(context);
    }

    public CommodityPriceChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommodityPriceChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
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

    public void show(KMapBulkCommodityPriceInfo info) {
        hideLoading();
        List<Entry> entries = new ArrayList<>();
        // These start values are replaced by any real price. They are applied only when at least
        // one entry exists, so an empty reply never sets the axis to them.
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (KMapBulkCommodityPriceInfo.PriceItems item : info.getPriceItemsList()) {
            // x is the running count, so points sit at 0, 1, 2 in reply order however far apart
            // their dates are.
            Entry entry = new Entry(entries.size(), item.getValue());
            entry.setData(item.getCurrDate());
            entries.add(entry);
            max = Math.max(max, item.getValue());
            min = Math.min(min, item.getValue());
        }
        LineDataSet dataSet = new LineDataSet(entries, getContext().getString(R.string.search_commodity_price));
        dataSet.setColor(ContextCompat.getColor(getContext(), R.color.color_B14));
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        LineChart chart = getChart();
        // With values 3.2, 4.0 and 3.5, the axis runs from 3.2 to 4.0, so the line touches both
        // the bottom and the top of the plot.
        if (!entries.isEmpty()) {
            chart.getAxisLeft(0).setAxisMaximum(max);
            chart.getAxisLeft(0).setAxisMinimum(min);
        }
        // An empty entry list still sets data, which replaces any earlier line.
        chart.setData(new LineData(dataSet));
        chart.invalidate();
    }
}
