/*
 * Robolectric tests, run with native graphics, drive a TimeSharingChartController that sits over a
 * CombinedChart. The data() helper turns call-auction, day and comparing minutes into
 * TimeSharingData. Each chart test sets a Price and that data on the controller, then reads the
 * axis bounds, the pixels drawn into a bitmap and the entry a simulated drag selects. The other
 * tests call AverageDataSet, the right axis's formatter and an empty TimeSharingDataSet directly,
 * with no controller or chart behind them. Before each test, Utils is given the application
 * context.
 */
package com.calnetor.common_chart_v2;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.calnetor.common_chart_v2.controller_calnetor.kline.KlineUtils;
import com.calnetor.common_chart_v2.controller_calnetor.kline.kline.KlineMarkerView;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingChartController;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingChartData;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingData;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.AverageDataSet;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.CallAuctionLineDataSet;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.ComparingDataSet;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.TimeSharingDataSet;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointD;

import org.junit.Test;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A stock's intraday chart as the time-sharing screen drives it: quote minutes with a call auction
 * and a comparing security become the controller's data, which draws the price line, keeps the
 * previous close in the middle of the price axis and highlights the minute under a dragged finger.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeSharingChartTest {

    /**
     * Runs before every test, so each test starts with Utils holding the application context.
     */
    @Before
    public void initAppContext() {
        // The Application hands its context to Utils first; the charts' colours are read through it.
        com.calnetor.common_utils.Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The auction's size becomes the x offset of the day, average and comparing sets, so day
     * minute i is drawn at x offset + i. With 10 auction minutes, day minute 119 sits at x 129,
     * which is how the pixel and drag checks below locate minutes.
     */
    private TimeSharingData data(List<TimeSharingBean> auction, List<TimeSharingBean> day, List<TimeSharingBean> other) {
        int offset = auction.size();
        TimeSharingData data = new TimeSharingData();
        data.setTimeSharingBean(new CallAuctionLineDataSet(auction, offset),
                new TimeSharingDataSet(day, 0, offset), new AverageDataSet(day, 0, offset));
        data.setCompareDataSet(new ComparingDataSet(other, 0, offset));
        return data;
    }

    @Test
    public void quotesDrawIntoTheChartAndAFingerHighlightsTheMinute() {
        // Built from the application context; there is no Activity or window behind it.
        CombinedChart chart = new CombinedChart(RuntimeEnvironment.getApplication());
        // Laying the chart out at 720 by 400 gives the transformers a real content rectangle, so
        // values can be turned into pixels; the formatter-only test below skips this step.
        ChartTestSupport.layout(chart, 720, 400);
        TimeSharingChartController controller = new TimeSharingChartController(chart);
        // The asserts below read 10 as the previous close and 0.1 as the limit percent, giving a
        // price axis from 9 to 11; the last value, 20, yields a comparing axis top of 22, which is
        // 20 plus 10 %.
        controller.setPrice(new TimeSharingChartData.Price("", 11.0, 9.0, 10.0, 0.1, 20.0));
        controller.setHasAuction(true);
        List<TimeSharingBean> day = ChartTestSupport.minutes(120, 10.0, "2024-05-17");
        controller.setData(data(ChartTestSupport.minutes(10, 9.9, "2024-05-17"), day,
                ChartTestSupport.minutes(120, 20.0, "2024-05-17")));

        // The previous close sits in the middle: 10 +- 10 %.
        assertEquals(11f, chart.getAxisLeft(0).getAxisMaximum(), 1e-4);
        assertEquals(9f, chart.getAxisLeft(0).getAxisMinimum(), 1e-4);
        // The comparing security gets its own axis around its own previous close.
        assertEquals(22f, chart.getAxisLeft(1).getAxisMaximum(), 1e-4);
        assertEquals(1, chart.getXAxis().getLimitLines().size());
        // The latest bean is the very instance at the day's last index (119), not a copy.
        assertSame(day.get(119), controller.getLatestBean());

        Bitmap bitmap = ChartTestSupport.draw(chart);
        // The price line's blue fill reaches down from the last minute quoted, and stops there.
        MPPointD last = chart.getTransformer(YAxis.AxisDependency.LEFT, 0).getPixelForValues(10 + 119, 9.5f);
        // Day minute 180 lies past the 120 quoted minutes, so it has no quote, and 9.5 sits below
        // the 10.0 quote line; the two probes stand 2 px inside and 2 px outside the filled span.
        MPPointD after = chart.getTransformer(YAxis.AxisDependency.LEFT, 0).getPixelForValues(10 + 180, 9.5f);
        assertTrue("filled under the price line", ChartTestSupport.isBlueish(bitmap.getPixel((int) last.x - 2, (int) last.y)));
        assertFalse("nothing after it", ChartTestSupport.isBlueish(bitmap.getPixel((int) after.x + 2, (int) after.y)));

        // A one-element array lets the anonymous listener hand the selected entry back to the
        // test.
        final Entry[] selected = new Entry[1];
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                selected[0] = e;
            }

            @Override
            public void onNothingSelected() {
                selected[0] = null;
            }
        });
        // The drag runs from day minute 20 at 10.2 to day minute 40 at 10.4; the highlight must
        // follow the finger to where it ends, not where it started.
        MPPointD from = chart.getTransformer(YAxis.AxisDependency.LEFT, 0).getPixelForValues(10 + 20, 10.2f);
        MPPointD to = chart.getTransformer(YAxis.AxisDependency.LEFT, 0).getPixelForValues(10 + 40, 10.4f);
        ChartTestSupport.drag(chart, (float) from.x, (float) to.x, (float) to.y);
        assertNotNull(selected[0]);
        // Entries carry their TimeSharingBean as data, so the check is by identity against
        // day.get(40).
        assertSame(day.get(40), selected[0].getData());
        // The chart is drawn again so the marker refreshes for the new highlight before its texts
        // are read.
        ChartTestSupport.draw(chart);
        KlineMarkerView marker = (KlineMarkerView) chart.getMarker();
        assertEquals("10.40", marker.getValueText());
        assertEquals("10:10", marker.getTimeText());
    }

    @Test
    public void averageLineSkipsMinutesWithoutVolume() {
        // The helper's three minutes are each quoted at 10.0; minute 1 then loses all volume and
        // value, and minute 2 is given 200 shares at 10.5.
        List<TimeSharingBean> day = ChartTestSupport.minutes(3, 10.0, "2024-05-17");
        day.get(1).setTotalVolume(0);
        day.get(1).setTotalValue(0);
        day.get(2).setTotalVolume(200);
        day.get(2).setTotalValue(200 * 10.5);
        // The third argument, 5, is an x offset: the first entry lands at x 5.
        AverageDataSet average = new AverageDataSet(day, 0, 5);
        assertEquals(3, average.getEntryCount());
        assertEquals(5f, average.getEntryForIndex(0).getX(), 0);
        assertEquals(10f, average.getEntryForIndex(0).getY(), 1e-4);
        // The zero-volume minute still gets an entry (three in all) and holds 10, and no division
        // by zero occurs.
        assertEquals(10f, average.getEntryForIndex(1).getY(), 1e-4);
        // (1000 + 2100) / 300
        assertEquals(3100f / 300f, average.getEntryForIndex(2).getY(), 1e-4);
    }

    @Test
    public void rightAxisShowsChangeAgainstPreviousClose() {
        // No layout here: the right axis's formatter works on its own, without any pixels.
        CombinedChart chart = new CombinedChart(RuntimeEnvironment.getApplication());
        TimeSharingChartController controller = new TimeSharingChartController(chart);
        YAxis right = chart.getAxisRight(0);
        controller.setPrice(new TimeSharingChartData.Price("", 10.5, 9.5, 10.0, 0.0, 0.0));
        // The change is counted against the close of 10, so (10.5 − 10) / 10 gives 5.00%.
        assertEquals("5.00%", right.getValueFormatter().getFormattedValue(10.5f, right));
        assertEquals("0.00%", right.getValueFormatter().getFormattedValue(10f, right));
        // With a limit percent, every label above or below the close shows that limit.
        controller.setPrice(new TimeSharingChartData.Price("", 11.0, 9.0, 10.0, 0.1, 0.0));
        assertEquals("-10.00%", right.getValueFormatter().getFormattedValue(9.5f, right));
        // formatPrice prints two decimals, so 12.345 becomes 12.35, and null becomes "--".
        assertEquals("--", KlineUtils.formatPrice(null));
        assertEquals("12.35", KlineUtils.formatPrice(12.345f));
    }

    @Test
    public void withoutALimitPercentOrAPriceTheAxesFollowTheQuotes() {
        CombinedChart chart = new CombinedChart(RuntimeEnvironment.getApplication());
        ChartTestSupport.layout(chart, 720, 400);
        TimeSharingChartController controller = new TimeSharingChartController(chart);
        List<TimeSharingBean> day = ChartTestSupport.minutes(101, 10.0, "2024-05-17");
        TimeSharingData data = new TimeSharingData();
        // This two-set overload leaves out the auction; with offset 0, day minute i lies at x i.
        data.setTimeSharingBean(new TimeSharingDataSet(day, 0, 0), new AverageDataSet(day, 0, 0));
        // No limit percent: the axis reaches the quote farthest from the close 10 (11), both ways.
        controller.setPrice(new TimeSharingChartData.Price("", 11.0, 10.0, 10.0, 0.0, 0.0));
        controller.setData(data);
        assertEquals(11f, chart.getAxisLeft(0).getAxisMaximum(), 1e-4);
        assertEquals(9f, chart.getAxisLeft(0).getAxisMinimum(), 1e-4);
        // No price (a history day's reply without one): changes count from the quotes' middle, 10.5.
        controller.setPrice(null);
        controller.setData(data);
        YAxis right = chart.getAxisRight(0);
        assertEquals("4.76%", right.getValueFormatter().getFormattedValue(11f, right));
        // The draw must finish without throwing when there is no price.
        ChartTestSupport.draw(chart);
    }

    @Test
    public void emptyDayStillSpansTheWholeSession() {
        // Even with an empty list, the set holds 241 entries whose y is NaN; they keep the
        // session's x range while drawing nothing.
        TimeSharingDataSet set = new TimeSharingDataSet(new ArrayList<>(), 1, 0);
        assertEquals(241, set.getEntryCount());
        assertEquals(241f, set.getEntryForIndex(0).getX(), 0);
        assertTrue(Float.isNaN(set.getEntryForIndex(0).getY()));
        // With no beans, there is no latest bean, and null is returned.
        assertNull(set.getLatestBean());
    }
}
