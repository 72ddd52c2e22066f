/*
 * Base for card charts that stack three charts: a KLineChart at index 0 and TradingCharts at
 * indexes 1 and 2, each built with the theme at the same index. Subclasses call the protected show
 * with a K-line loader and a trading loader. show fills the candles and three moving-average lines
 * from the first loader, and the volume and value bars from the second. Each chart is shown right
 * after its own data is set.
 */
package com.calnetor.iia.robotmarket.cards;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.data.MPBar;
import com.calnetor.common_chart.data.MPCandle;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.wrapper.MultipleChartWrapper;
import com.calnetor.iia.module_chart.kline.KLineChart;
import com.calnetor.iia.module_chart.trading.TradingChart;
import com.calnetor.iia.module_chart.trading.TradingWithKLineDataLoader;
import com.calnetor.iia.module_chart.kline.KLineDataLoader;
import com.calnetor.iia.robotmarket.R;
import com.github.mikephil.charting.charts.BarLineChartBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The K-line charts of the signal cards, one over another: the day candles with their MA5, MA10
 * and MA20, the volume bars and the value bars.
 */
public abstract class KLineChartsWrapper extends MultipleChartWrapper<BarLineChartBase> {

    public KLineChartsWrapper(Context context) {
        super(context);
    }

    public KLineChartsWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KLineChartsWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BarLineChartBase[] setChartView(ChartTheme[] themes) {
        // themes needs at least three entries. This order is what show relies on when it casts
        // charts[0] to KLineChart and charts[1] and charts[2] to TradingChart.
        return new BarLineChartBase[]{new KLineChart(getContext(), themes[0]),
                new TradingChart(getContext(), themes[1]), new TradingChart(getContext(), themes[2])};
    }

    @Override
    public int chartCount() {
        // This must match the three charts that setChartView returns.
        return 3;
    }

    @Override
    public int getLoadingViewResId() {
        return R.layout.chart_loading;
    }

    protected void show(KLineDataLoader kLine, TradingWithKLineDataLoader trading) {
        // Both loaders are needed; if either is null, none of the three charts is touched.
        if (kLine == null || trading == null) {
            return;
        }
        BarLineChartBase[] charts = getCharts();
        KLineChart kLineChart = (KLineChart) charts[0];
        kLineChart.setCandle(new MPCandle.Builder().setName("K线").setValues(kLine.getCandleEntries())
                .setColorList(kLine.getColors()).build());
        List<MPLine> lines = new ArrayList<>();
        lines.add(line("MA5", kLine.getMA5Entries(), R.color.color_Y8));
        lines.add(line("MA10", kLine.getMA10Entries(), R.color.color_B14));
        lines.add(line("MA20", kLine.getMA20Entries(), R.color.color_P1));
        kLineChart.setLines(lines);
        kLineChart.show();
        TradingChart volume = (TradingChart) charts[1];
        // The volume and value bars both take trading.getColors(), so the two bar charts share one
        // colour list.
        volume.setBar(new MPBar.Builder().setName("成交量").setValues(trading.getVolumeEntries())
                .setColorList(trading.getColors()).build());
        volume.show();
        TradingChart value = (TradingChart) charts[2];
        value.setBar(new MPBar.Builder().setName("成交额").setValues(trading.getValueEntries())
                .setColorList(trading.getColors()).build());
        value.show();
    }

    private MPLine line(String name, List<com.github.mikephil.charting.data.Entry> values, int color) {
        // These MA lines set only name, values, colour and highlight off, leaving mode and width
        // to the builder, unlike the move chart's lines.
        return new MPLine.Builder().setName(name).setValues(values)
                .setColor(ContextCompat.getColor(getContext(), color)).setHighlightEnable(false).build();
    }
}
