package com.calnetor.common_chart_v2;

import android.view.View;
import android.widget.TextView;

import com.calnetor.common_chart_v2.chart.DyCombinedChart;
import com.calnetor.common_chart_v2.controller_calnetor.kline.CombinedKlineAxisWrapper;
import com.calnetor.common_chart_v2.controller_calnetor.kline.KLineBean;
import com.calnetor.common_chart_v2.controller_calnetor.kline.KlineChartData;
import com.calnetor.common_chart_v2.controller_calnetor.kline.kline.KlineController;
import com.calnetor.common_chart_v2.controller_calnetor.kline.subkline.KlineSubController;
import com.calnetor.common_chart_v2.data.BaseBarDataSet;
import com.calnetor.common_chart_v2.marker.CommonCandleMarker;
import com.calnetor.irr.rrp_api.servicestock.setting.AvgLineSettingsInfo;
import com.calnetor.irr.rrp_api.servicestock.setting.ChufuquanEnum;
import com.calnetor.irr.rrp_api.servicestock.setting.EKlineSubChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import org.junit.Test;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The K-line chart with its sub-indicator chart as the stock screen drives them: the bars of a
 * period become candles with moving averages on the main chart and the selected indicator on the
 * sub chart; 60 bars are in view, ending at the newest; panning one chart moves the other; a tap
 * on the sub chart switches its indicator; the candle marker names the bar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KlineChartTest {

    @Before
    public void initAppContext() {
        // The Application hands its context to Utils first; the charts' colours are read through it.
        com.calnetor.common_utils.Utils.init(RuntimeEnvironment.getApplication());
    }

    /** count daily bars from 2024-01-01: odd bars fall, even bars rise, closes climbing 0.1 a bar. */
    static List<KLineBean> bars(int count, int firstDay) {
        List<KLineBean> beans = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            KLineBean bean = new KLineBean();
            float close = 10f + (firstDay + i) * 0.1f;
            float open = i % 2 == 0 ? close - 0.05f : close + 0.05f;
            bean.setOpen(open);
            bean.setClose(close);
            bean.setHigh(Math.max(open, close) + 0.1f);
            bean.setLow(Math.min(open, close) - 0.1f);
            bean.setVolume(1000f + i);
            bean.setValue(2f);
            bean.setMacd(i % 2 == 0 ? 0.1f : -0.1f);
            bean.setDate(String.format("2024-%02d-%02d", 1 + (firstDay + i) / 28, 1 + (firstDay + i) % 28));
            beans.add(bean);
        }
        return beans;
    }

    static Map<String, AvgLineSettingsInfo> settings() {
        Map<String, AvgLineSettingsInfo> map = new HashMap<>();
        map.put("AVG_LINE_1", new AvgLineSettingsInfo(true, 5));
        map.put("AVG_LINE_2", new AvgLineSettingsInfo(true, 10));
        map.put("AVG_LINE_3", new AvgLineSettingsInfo(false, 20));
        return map;
    }

    @Test
    public void barsDrawOnTheMainAndSubChartsWhichMoveTogether() {
        DyCombinedChart main = new DyCombinedChart(RuntimeEnvironment.getApplication());
        DyCombinedChart sub = new DyCombinedChart(RuntimeEnvironment.getApplication());
        ChartTestSupport.layout(main, 720, 400);
        ChartTestSupport.layout(sub, 720, 160);
        KlineController mainController = new KlineController(main, 60);
        KlineSubController subController = new KlineSubController(sub, 60);
        final float[] low = new float[]{-1f};
        final Chart[] tapped = new Chart[1];
        CombinedKlineAxisWrapper wrapper = new CombinedKlineAxisWrapper(new CombinedKlineAxisWrapper.IKlineGestureListener() {
            public void onHighlightHide(Chart<?> chart) { }
            public void onHighlightSelected(Chart<?> chart, Entry entry, Highlight h) { }
            public void onChartGestureEnd(Chart<?> chart) { }
            public void onChartSingleTapped(Chart<?> chart) { tapped[0] = chart; }
            public void onKlinePosChanged(float l) { low[0] = l; }
        });
        wrapper.addChart(mainController.getAxisController());
        wrapper.addChart(subController.getAxisController());

        KlineChartData data = new KlineChartData(60, 200, 60);
        data.setData(bars(120, 0), settings(), ChufuquanEnum.BEFORE);
        mainController.setData(data.getKlineData(), ChufuquanEnum.BEFORE);
        subController.setData(data, ChufuquanEnum.BEFORE);

        // 60 of 120 bars in view, ending at the newest.
        assertEquals(119.5f, main.getHighestVisibleX(), 0.6f);
        assertEquals(59.5f, main.getLowestVisibleX(), 1.1f);
        // The price axis spans the candles in view (highs and lows of bars 60..119) plus 7 %.
        float max = 10f + 119 * 0.1f + 0.05f + 0.1f;
        float min = 10f + 60 * 0.1f - 0.05f - 0.1f;
        assertEquals(max + (max - min) * 0.07f, main.getAxisLeft(0).getAxisMaximum(), 0.12f);
        assertEquals(min - (max - min) * 0.07f, main.getAxisLeft(0).getAxisMinimum(), 0.12f);
        ChartTestSupport.draw(main);
        // The main chart marks the highest and lowest candle in view with their prices.
        assertTrue(main.getCandleStickChartRenderer().isDrawDyValue());

        // Volume bars: a rising bar red and outlined, a falling one green and filled.
        BaseBarDataSet volume = (BaseBarDataSet) sub.getBarData().getDataSetByIndex(0);
        assertEquals(android.graphics.Paint.Style.STROKE, volume.getBarPaintStyles().get(0));
        assertEquals(android.graphics.Paint.Style.FILL, volume.getBarPaintStyles().get(1));
        ChartTestSupport.draw(sub);

        // Dragging the main chart to older bars moves the sub chart the same way.
        float y = main.getViewPortHandler().getContentCenter().y;
        ChartTestSupport.drag(main, 200f, 500f, y);
        ChartTestSupport.lift(main, 500f, y);
        assertTrue(main.getLowestVisibleX() < 50f);
        assertEquals(main.getLowestVisibleX(), sub.getLowestVisibleX(), 0.5f);
        assertEquals(main.getLowestVisibleX(), low[0], 0.5f);

        // A tap on the sub chart switches it from volume to value.
        assertEquals(EKlineSubChart.VOLUME, subController.getCurChartType());
        subController.onChartSingleTapped();
        assertEquals(EKlineSubChart.VALUE, subController.getCurChartType());
    }

    @Test
    public void aTapOnTheSubChartBeforeItsBarsCameSwitchesTheIndicator() {
        KlineSubController subController = new KlineSubController(new DyCombinedChart(RuntimeEnvironment.getApplication()), 60);
        subController.onChartSingleTapped();
        assertEquals(EKlineSubChart.VALUE, subController.getCurChartType());
    }

    @Test
    public void candleMarkerNamesTheHighlightedBar() {
        DyCombinedChart chart = new DyCombinedChart(RuntimeEnvironment.getApplication());
        ChartTestSupport.layout(chart, 720, 400);
        KlineChartData data = new KlineChartData(60, 200, 60);
        data.setData(bars(30, 0), settings(), ChufuquanEnum.BEFORE);
        chart.setData(data.getKlineData());
        CommonCandleMarker marker = new CommonCandleMarker(chart, chart.getContext());
        CandleEntry entry = chart.getCandleData().getDataSetByIndex(0).getEntryForIndex(12);
        marker.refreshContent(entry, null);
        assertEquals("2024-01-13", ((TextView) marker.findViewById(com.calnetor.common_chart.R.id.tv_time)).getText().toString());
        TextView value = marker.findViewWithTag("marker_value_index");
        assertEquals(View.VISIBLE, value.getVisibility());
        assertEquals("K线: 11.20", value.getText().toString());
    }

    @Test
    public void averagesFollowTheSettingsAndOlderBarsGoInFront() {
        KlineChartData data = new KlineChartData(60, 200, 60);
        data.setData(bars(30, 10), settings(), ChufuquanEnum.BEFORE);
        KLineBean bar = data.getKLineBeans().get(9);
        // Mean close of bars 5..9 (days 15..19) and of bars 0..9; the third line is off.
        assertEquals(10f + 17 * 0.1f, bar.getMaIndex0(), 1e-4);
        assertEquals(10f + 14.5f * 0.1f, bar.getMaIndex1(), 1e-4);
        assertNull(bar.getMaIndex2());
        assertNull(data.getKLineBeans().get(3).getMaIndex0());
        // Closes rise 0.1 every bar: RSI 100; bias of close against its 6-bar mean (0.25 below it).
        assertEquals(100f, bar.getRs6(), 1e-3);
        float ma6 = 10f + 16.5f * 0.1f;
        assertEquals((10f + 19 * 0.1f - ma6) / ma6 * 100, bar.getBias6(), 1e-3);

        data.setData(bars(10, 0), settings(), ChufuquanEnum.BEFORE);
        assertEquals(40, data.getKLineBeans().size());
        assertEquals("2024-01-01", data.getFirstKLineBean().getDate());
        assertEquals(40, data.getKlineData().getCandleData().getDataSetByIndex(0).getEntryCount());
        // A new setting rebuilds the averages.
        Map<String, AvgLineSettingsInfo> three = settings();
        three.put("AVG_LINE_1", new AvgLineSettingsInfo(true, 3));
        data.checkMaSettingAndReset(three);
        assertEquals(10f + 18 * 0.1f, data.getKLineBeans().get(19).getMaIndex0(), 1e-4);
    }
}
