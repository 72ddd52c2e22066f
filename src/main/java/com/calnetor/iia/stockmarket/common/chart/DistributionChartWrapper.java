/*
 * Fits a DistributionChart into the shared single-chart wrapper. setChartView supplies the chart
 * for the theme, and getLoadingViewResId supplies the loading layout. setLoader turns a
 * DistributionDataLoader into a single bar series with per-bar colours, sets the left axis range
 * and shows the chart. Each call builds the series afresh from the loader.
 */
package com.calnetor.iia.stockmarket.common.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.data.MPBar;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.wrapper.SingleChartWrapper;
import com.calnetor.iia.module_chart.distribution.DistributionChart;
import com.calnetor.iia.module_chart.distribution.DistributionDataLoader;
import com.calnetor.iia.stockmarket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rise/fall distribution chart of the market stare pages: the loader's bars, one per change
 * band, over a range from 0 to a little above the largest count (room for the counts).
 */
public class DistributionChartWrapper extends SingleChartWrapper<DistributionChart> {

    public DistributionChartWrapper(Context context) {
        super(context);
    }

    public DistributionChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DistributionChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public DistributionChart setChartView(ChartTheme theme) {
        return new DistributionChart(getContext(), theme);
    }

    @Override
    public int getLoadingViewResId() {
        return R.layout.chart_loading;
    }

    public void setLoader(DistributionDataLoader loader) {
        List<MPBar> bars = new ArrayList<>();
        bars.add(new MPBar.Builder()
                .setName("涨跌分布")
                .setValues(loader.getEntries())
                .setColorList(loader.getColors())
                .setHighlightEnable(false)
                .build());
        DistributionChart chart = getChart();
        MPMaxMinPairs range = loader.getAllMaxMin();
        // The max with 1 keeps the axis from collapsing when every count is 0, and the 1.2 factor
        // adds headroom. A largest count of 50 gives an axis of 0 to 60, and all zeros give 0 to
        // 1.2.
        chart.setLeftAxisValue(0, Math.max(range.getMax(), 1f) * 1.2f, 0f, null);
        chart.setBars(bars);
        chart.show();
    }
}
