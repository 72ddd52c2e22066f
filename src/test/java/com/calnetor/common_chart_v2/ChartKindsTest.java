/*
 * Exercises the market, F10, industry, bubble and small-line chart controllers on charts laid out
 * in an activity window. Each test builds a chart, most through combined(), and hands its
 * controller data. It then reads back data set colours, axis value formatters and, where a marker
 * exists, the marker's text views. Marker checks go through highlight(), which turns a data point
 * into pixels with the left-axis transformer and highlights at that touch point. Layout has to
 * come first, because the pixel conversion uses the chart's measured content area.
 */
package com.calnetor.common_chart_v2;

import android.graphics.Color;
import android.util.Pair;
import android.widget.TextView;

import com.calnetor.common_chart_v2.chart.DyCombinedChart;
import com.calnetor.common_chart_v2.controller_calnetor.barline.BarWithLineChartController;
import com.calnetor.common_chart_v2.controller_calnetor.barline.BarWithLineData;
import com.calnetor.common_chart_v2.controller_calnetor.barline.MultipleBarChartController;
import com.calnetor.common_chart_v2.controller_calnetor.barline.MultipleBarData;
import com.calnetor.common_chart_v2.controller_calnetor.bubble.SimpleBubbleController;
import com.calnetor.common_chart_v2.controller_calnetor.commonline.CommonLineChartController;
import com.calnetor.common_chart_v2.controller_calnetor.f10.F10FinancialChartController;
import com.calnetor.common_chart_v2.controller_calnetor.f10.F10FinancialData;
import com.calnetor.common_chart_v2.controller_calnetor.f10.Point;
import com.calnetor.common_chart_v2.controller_calnetor.industry.IndustryRotationChartController;
import com.calnetor.common_chart_v2.controller_calnetor.industry.IndustryRotationData;
import com.calnetor.common_chart_v2.controller_calnetor.moneyflow.MoneyFlowChartController;
import com.calnetor.common_chart_v2.controller_calnetor.moneyflow.MoneyFlowData;
import com.calnetor.common_chart_v2.controller_calnetor.moneyflow.MoneyFlowEntry;
import com.calnetor.common_chart_v2.controller_calnetor.simple.SmallChartController;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean;
import com.calnetor.common_chart_v2.controller_calnetor.trading.HidingDataSet;
import com.calnetor.common_chart_v2.controller_calnetor.trading.TradingChartController;
import com.calnetor.common_chart_v2.controller_calnetor.trading.TradingData;
import com.calnetor.common_chart_v2.controller_calnetor.trading.TradingDataSet;
import com.calnetor.common_chart_v2.data.BaseBubbleEntry;
import com.calnetor.common_chart_v2.data.BaseCombinedData;
import com.calnetor.common_chart_v2.data.BaseLineDataSet;
import com.calnetor.common_chart_v2.data.CommonBarEntry;
import com.calnetor.common_chart_v2.data.CommonLineEntry;
import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointD;

import org.junit.Test;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The other chart controllers as the market, F10 and industry screens drive them: each takes its
 * data, draws, and labels its axes and markers from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartKindsTest {

    /**
     * JUnit runs this before every test method, and Robolectric gives each test a fresh
     * Application, so the initialisation is repeated per test rather than done once.
     */
    @Before
    public void initAppContext() {
        // The Application hands its context to Utils first; the charts' colours are read through it.
        com.calnetor.common_utils.Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns a DyCombinedChart already attached to a window at 720 by 400 pixels, so transformers
     * and axis renderers have a real content area before any controller touches the chart.
     */
    private static CombinedChart combined() {
        CombinedChart chart = new DyCombinedChart(RuntimeEnvironment.getApplication());
        ChartTestSupport.layout(chart, 720, 400);
        return chart;
    }

    /** Highlights the first data set's entry at x as a finger would, then draws (the marker refreshes on drawing). */
    private static void highlight(CombinedChart chart, float x, float y) {
        // The 0 picks the same left axis the tests read through getAxisLeft(0); the y value only
        // needs to fall inside the content area for the touch lookup to succeed.
        MPPointD p = chart.getTransformer(YAxis.AxisDependency.LEFT, 0).getPixelForValues(x, y);
        // Going through the touch lookup lets the chart's own highlighter choose the nearest entry
        // and data set, as a finger would.
        Highlight h = chart.getHighlightByTouchPoint((float) p.x, (float) p.y);
        // The true flag also calls any value-selected listener, as a real touch does.
        chart.highlightValue(h, true);
        ChartTestSupport.draw(chart);
    }

    /**
     * Fails with a ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(android.view.View marker, int id) {
        return ((TextView) marker.findViewById(id)).getText().toString();
    }

    @Test
    public void moneyFlowChartAndMarker() {
        CombinedChart chart = combined();
        MoneyFlowChartController controller = new MoneyFlowChartController(chart);
        List<MoneyFlowEntry> flows = new ArrayList<>();
        // The bar times repeat every 50 entries (10:10 to 10:59), and the flow climbs from -25000
        // by 1000 a step, crossing zero at entry 25. This gives the left axis both signs to
        // format.
        for (int i = 0; i < 100; i++) {
            MoneyFlowEntry entry = new MoneyFlowEntry();
            entry.setBarTime("10:" + (10 + i % 50));
            entry.setClosePrice(3000f + i);
            entry.setFlow(-25000f + i * 1000f);
            entry.setMainFlow(12000f);
            flows.add(entry);
        }
        MoneyFlowData data = new MoneyFlowData();
        data.setFlowData(flows);
        controller.setData(data);
        // Runs any work the controller posted to the main looper during setData before the
        // assertions read the chart.
        ShadowLooper.idleMainLooper();
        assertEquals(SkinColor.LINE_0, ((LineDataSet) data.getLineData().getDataSetByIndex(0)).getColor());
        YAxis left = chart.getAxisLeft(0);
        // -25000 becomes -2.50 with the 万 suffix, so values are shown in units of ten thousand
        // with two decimals. Zero is printed bare as 0.
        assertEquals("-2.50万", left.getValueFormatter().getFormattedValue(-25000f, left));
        assertEquals("0", left.getValueFormatter().getFormattedValue(0f, left));
        XAxis x = chart.getXAxis();
        // Slot 120 is 120 minutes after 9:30, so 11:30. The morning session ends there and the
        // afternoon opens at 13:00, so the label shows both times.
        assertEquals("11:30/13:00", x.getValueFormatter().getFormattedValue(120f, x));

        // Entry 0 carries a flow of -25000, a close of 3000 and a main flow of 12000, so each of
        // the marker's three rows can be checked against a known number.
        highlight(chart, 0f, -25000f);
        android.view.View marker = (android.view.View) chart.getMarker();
        assertEquals("资金净流入: -2.50万", text(marker, com.calnetor.common_chart.R.id.tv_value_0));
        assertEquals("主力资金净流入: 1.20万", text(marker, com.calnetor.common_chart.R.id.tv_value_1));
        assertEquals("指数: 3000.00", text(marker, com.calnetor.common_chart.R.id.tv_value_2));
    }

    @Test
    public void tradingChartColoursAndSwitchesBars() {
        CombinedChart chart = combined();
        TradingChartController controller = new TradingChartController(chart);
        List<TimeSharingBean> day = ChartTestSupport.minutes(50, 10.0, "2024-05-17");
        // Opening minute 3 one unit above its close makes it a falling minute. The test expects it
        // green, while minute 0 stays red.
        day.get(3).setOpenPrice(day.get(3).getClosePrice() + 1);
        TradingData data = new TradingData();
        data.setTradingBean(new TradingDataSet(day), new HidingDataSet(day, 0, 0));
        controller.setData(data);
        BarDataSet bars = (BarDataSet) data.getBarData().getDataSetByIndex(0);
        assertEquals(SkinColor.RED, bars.getColor(0));
        assertEquals(SkinColor.GREEN, bars.getColor(3));
        // The test expects DEFAULT for index 60, which lies beyond the 50 quoted minutes.
        assertEquals(SkinColor.DEFAULT, bars.getColor(60));
        // Each minute of minutes() trades 100 shares at its price, so the bars start as volume:
        // 100 for minute 0.
        assertEquals(100f, bars.getEntryForIndex(0).getY(), 1e-4);
        // switchData(1) rewrites the same entries in place, which is why bars still holds them.
        // Minute 0's value is 100 × 10.0 = 1000.
        controller.switchData(1);
        assertEquals(1000f, bars.getEntryForIndex(0).getY(), 1e-3);
        XAxis x = chart.getXAxis();
        assertEquals("9:30", x.getValueFormatter().getFormattedValue(0f, x));
        assertEquals("15:00", x.getValueFormatter().getFormattedValue(240f, x));
        // 50 minutes of 100 shares each gives 5000.
        assertEquals(5000.0, controller.getTotalVolume(), 1e-6);
        ChartTestSupport.draw(chart);
    }

    @Test
    public void barWithLineLabelsBarsAndMarkerNamesValues() {
        CombinedChart chart = combined();
        BarWithLineChartController controller = new BarWithLineChartController(chart, true);
        // Lets work the constructor posted run before the data arrives.
        ShadowLooper.idleMainLooper();
        List<BarEntry> bars = new ArrayList<>();
        List<Entry> line = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Each entry carries a period label ("2020" to "2023") and a preformatted value
            // string. The marker shows these strings rather than reformatting the y value.
            bars.add(new CommonBarEntry(i, 100 + i, null, "202" + i, (100 + i) + "亿"));
            line.add(new CommonLineEntry(i, 5 + i, null, "202" + i, (5 + i) + "%"));
        }
        BarWithLineData data = new BarWithLineData();
        data.setBarData(new BarDataSet(bars, "营收"));
        data.setLineData(new LineDataSet(line, "增速"));
        controller.setData(data);
        // Highlights x = 2 at the bar's height 102. The marker then shows the period label 2022
        // and one row per set, found by tag. Each row is the set label, a colon and the entry's
        // string.
        highlight(chart, 2f, 102f);
        android.view.View marker = (android.view.View) chart.getMarker();
        assertEquals("2022", text(marker, com.calnetor.common_chart.R.id.tv_time));
        assertEquals("营收: 102亿", ((TextView) marker.findViewWithTag("bar_marker_value_0")).getText().toString());
        assertEquals("增速: 7%", ((TextView) marker.findViewWithTag("line_marker_value_0")).getText().toString());
    }

    @Test
    public void multipleBarsGroupAndATapSelectsTheTappedBar() {
        CombinedChart chart = combined();
        MultipleBarChartController controller = new MultipleBarChartController(chart);
        List<BarEntry> a = new ArrayList<>();
        List<BarEntry> b = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            a.add(new CommonBarEntry(i, i + 1, null, "x" + i, ""));
            b.add(new CommonBarEntry(i, 4 - i, null, "x" + i, ""));
        }
        MultipleBarData data = new MultipleBarData();
        // Both sets share x values 0 to 3, so the controller has to tell the two bars at one x
        // apart for the tap below.
        data.setBarData(0.2f, 0.05f, new BarDataSet(a, "a"), new BarDataSet(b, "b"));
        controller.setData(data);
        final Entry[] selected = new Entry[1];
        chart.setHighlightPerTapEnabled(true);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            public void onValueSelected(Entry e, Highlight h) { selected[0] = e; }
            public void onNothingSelected() { selected[0] = null; }
        });
        // Reads b's third entry's x as it stands after setData, so the tap lands on that bar
        // wherever the grouping placed it.
        MPPointD p = chart.getTransformer(YAxis.AxisDependency.LEFT, 0).getPixelForValues(b.get(2).getX(), 1f);
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap. With per-tap highlighting on,
        // the chart selects the entry under it and calls the listener.
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, (float) p.x, (float) p.y, 0));
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, (float) p.x, (float) p.y, 0));
        // The selected entry must be b's own object, not a's bar at the same x.
        assertSame(b.get(2), selected[0]);
        ChartTestSupport.draw(chart);
    }

    @Test
    public void f10ChartLabelsByPeriodAndFormatsMarkerValues() {
        CombinedChart chart = combined();
        F10FinancialChartController controller = new F10FinancialChartController(chart, true);
        // The marker is opened before the data is set and the looper is idled.
        controller.openMarker();
        ShadowLooper.idleMainLooper();
        F10FinancialData data = new F10FinancialData();
        // Three periods; only the last is flagged true and carries the E suffix. The booleans
        // after the list and the two names are passed as given.
        data.initData(new ArrayList<>(Arrays.asList(new Point("2021", 2.5e8, 0.12, false),
                new Point("2022", 3.0e8, 0.2, false), new Point("2023E", 3.3e8, 0.1, true))), true, false, "营收", "增速");
        controller.setData(data);
        // The x axis renderer keeps (position, label) pairs per entry; the third pair keeps the
        // period's label unchanged.
        assertEquals("2023E", ((com.calnetor.common_chart_v2.renderer.axis.PositionOnEntryXAxisRenderer) chart.getRendererXAxis()).getXLabels().get(2).second);
        CommonBarEntry bar = (CommonBarEntry) data.getBarData().getDataSetByIndex(0).getEntryForIndex(1);
        // 3.0e8 is stored on the entry as 3.00亿, in units of one hundred million with two
        // decimals.
        assertEquals("3.00亿", bar.getyStr());
        ChartTestSupport.draw(chart);
    }

    @Test
    public void industryRotationLabelsDaysAndPercentAxis() {
        CombinedChart chart = combined();
        IndustryRotationChartController controller = new IndustryRotationChartController(chart);
        IndustryRotationData data = new IndustryRotationData();
        // The second day has null for its second value.
        data.initData(Arrays.asList(new com.calnetor.common_chart_v2.controller_calnetor.industry.Point("05-15", 0.1, 0.2, 1L),
                new com.calnetor.common_chart_v2.controller_calnetor.industry.Point("05-16", 0.15, null, 2L)));
        controller.setData(data);
        List<Pair<Float, String>> labels = ((com.calnetor.common_chart_v2.renderer.axis.PositionOnEntryXAxisRenderer) chart.getRendererXAxis()).getXLabels();
        assertEquals("05-16", labels.get(1).second);
        // The null becomes a NaN y in the second line set rather than a dropped entry, so index 1
        // still exists there.
        assertTrue(Float.isNaN(data.getLineData().getDataSetByIndex(1).getEntryForIndex(1).getY()));
        YAxis left = chart.getAxisLeft(0);
        // 0.15 prints as 15.00%, so the axis values are fractions of one.
        assertEquals("15.00%", left.getValueFormatter().getFormattedValue(0.15f, left));
        ChartTestSupport.draw(chart);
    }

    @Test
    public void bubblesShowTheirNames() {
        BubbleChart chart = new BubbleChart(RuntimeEnvironment.getApplication());
        ChartTestSupport.layout(chart, 720, 400);
        SimpleBubbleController controller = new SimpleBubbleController(chart);
        List<BubbleEntry> bubbles = new ArrayList<>();
        // A named BaseBubbleEntry sits beside a plain BubbleEntry. The value formatter shows the
        // name for the first and falls back to the y value 0.3 for the second.
        bubbles.add(new BaseBubbleEntry(0.5f, 1.2f, 3f, null, "银行"));
        bubbles.add(new BubbleEntry(-0.4f, 0.3f, 2f));
        BubbleDataSet set = new BubbleDataSet(bubbles, "行业景气度");
        controller.setData(new BubbleData(set));
        assertEquals("银行", set.getValueFormatter().getFormattedValue(1.2f, bubbles.get(0), 0, null));
        assertEquals("0.3", set.getValueFormatter().getFormattedValue(0.3f, bubbles.get(1), 0, null));
        XAxis x = chart.getXAxis();
        // The x axis prints 1.25 with one decimal as 1.2.
        assertEquals("1.2", x.getValueFormatter().getFormattedValue(1.25f, x));
        ChartTestSupport.draw(chart);
    }

    @Test
    public void smallAndCommonLineCharts() {
        CombinedChart small = combined();
        SmallChartController smallController = new SmallChartController(small);
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            values.add(new Entry(i, (float) Math.sin(i / 3.0)));
        }
        BaseLineDataSet set = new BaseLineDataSet(values, "");
        // The test expects a fill switched on whose colour has RED's colour components under a
        // partial alpha.
        smallController.setChartDataByRed(set);
        assertEquals(Color.parseColor("#4CFF4439"), set.getFillColor());
        assertTrue(set.isDrawFilledEnabled());
        ChartTestSupport.draw(small);

        CombinedChart chart = combined();
        CommonLineChartController controller = new CommonLineChartController(chart, false);
        List<Entry> line = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Ten entries from 1.5e8 upward, labelled 05-10 to 05-19. The x formatter returns the
            // label of the entry at that x, so 3 gives 05-13.
            line.add(new CommonLineEntry(i, 1.5e8f * (i + 1), null, "05-" + (10 + i), ""));
        }
        BaseCombinedData data = new BaseCombinedData();
        data.setLineData(new BaseLineDataSet(line, "成交额"));
        controller.setData(data, true);
        XAxis x = chart.getXAxis();
        assertEquals("05-13", x.getValueFormatter().getFormattedValue(3f, x));
        YAxis left = chart.getAxisLeft(0);
        // 4.5e8 prints as 4.50亿 on the left axis.
        assertEquals("4.50亿", left.getValueFormatter().getFormattedValue(4.5e8f, left));
        assertEquals(SkinColor.LINE_0, ((LineDataSet) data.getLineData().getDataSetByIndex(0)).getColor());
        ChartTestSupport.draw(chart);
    }

    /** The default skin's chart colours (res/values/colors_charts.xml). */
    static final class SkinColor {
        /**
         * Each constant is compared with colours read back from data sets, so a change to the
         * skin's chart colours has to be made here too.
         */
        static final int LINE_0 = Color.parseColor("#3D7DFF");
        static final int RED = Color.parseColor("#FF4439");
        static final int GREEN = Color.parseColor("#1AAD19");
        static final int DEFAULT = Color.parseColor("#7E7E7E");
    }
}
