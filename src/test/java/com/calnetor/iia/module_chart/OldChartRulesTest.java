/*
 * Pins down the shared rules the old charts rely on, each tested on its own. CommonFormatter is
 * checked for how each EFormatterType writes a number. HighlightHelper is checked for which data
 * sets and charts a highlight reaches, from an x value, an entry or a touch.
 * TimeSharingDataLoader.calculateMaxMin is checked for how it builds a price or percent range
 * around a base value. No chart here is shown or drawn; only layout and data are set up, as each
 * rule needs.
 */
package com.calnetor.iia.module_chart;

import android.content.Context;

import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.highlight.HighlightHelper;
import com.calnetor.common_chart_v2.ChartTestSupport;
import com.calnetor.iia.module_chart.timesharing.TimeSharingDataLoader;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.CommonFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.EFormatterType;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules the old charts rest on: how axis values are written, which data sets a highlight
 * lands on, and how the intraday price range is kept symmetric about the previous close.
 */
@RunWith(RobolectricTestRunner.class)
public class OldChartRulesTest {

    /**
     * Runs before each test, so HighlightHelper's charts and the loader find Utils set.
     */
    @Before
    public void initAppContext() {
        // The Application hands its context to Utils first; the charts' colours are read through it.
        com.calnetor.common_utils.Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The Robolectric Application behind the charts and the loader.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void formatterWritesIntegersPercentagesAndLargeNumbers() {
        // Integer mode rounds to the nearest whole number: 2.6 gives 3 and -2.4 gives -2.
        assertEquals("3", new CommonFormatter(EFormatterType.NUMBER_INTEGER).getFormattedValue(2.6f, null));
        assertEquals("-2", new CommonFormatter(EFormatterType.NUMBER_INTEGER).getFormattedValue(-2.4f, null));
        // Percent mode multiplies by 100 and keeps two decimals: 0.12345 gives 12.35%.
        assertEquals("12.35%", new CommonFormatter(EFormatterType.NUMBER_PERCENT).getFormattedValue(0.12345f, null));
        // The four-argument overload writes the same percent text.
        assertEquals("10.00%", new CommonFormatter(EFormatterType.NUMBER_PERCENT).getFormattedValue(0.1f, null, 0, null));
        // Normal mode keeps two decimals, so 1e-7 prints as 0.00 and 12345 as 12345.00.
        assertEquals("0.00", new CommonFormatter(EFormatterType.NUMBER_NORMAL).getFormattedValue(1e-7f, null));
        assertEquals("12345.00", new CommonFormatter(EFormatterType.NUMBER_NORMAL).getFormattedValue(12345f, null));
        // The shortened mode writes 12345 as 12.3 followed by K.
        assertEquals("12.3K", new CommonFormatter(EFormatterType.NUMBER_NORMAL_WITH_FORMAT).getFormattedValue(12345f, null));
    }

    @Test
    public void shortLabelsKeepTheirUnitLetterAndPercentLabelsTwoDecimals() {
        CommonFormatter large = new CommonFormatter(EFormatterType.NUMBER_NORMAL_WITH_FORMAT);
        // 1.23e12 comes out as 1.2 followed by the two-letter unit KB, with the letters kept as
        // written.
        assertEquals("1.2KB", large.getFormattedValue(1.23e12f, null));
        // A negative value keeps its sign: -12345 prints as -12K, where +12345 printed as 12.3K
        // above.
        assertEquals("-12K", large.getFormattedValue(-12345f, null));
        // A tiny value leaves the shared format scientific; a percent value label after it keeps
        // its two decimals.
        new CommonFormatter(EFormatterType.NUMBER_NORMAL).getFormattedValue(0.005f, null);
        assertEquals("10.00%", new CommonFormatter(EFormatterType.NUMBER_PERCENT).getFormattedValue(0.1f, null, 0, null));
    }

    @Test
    public void highlightsSkipEmptySlotsAndSetsThatTakeNone() {
        // The price set has a NaN at x = 1; the average set has no entry at x = 1 at all.
        LineDataSet price = new LineDataSet(Arrays.asList(new Entry(0, 10f), new Entry(1, Float.NaN), new Entry(2, 11f)), "price");
        LineDataSet average = new LineDataSet(Arrays.asList(new Entry(0, 10f), new Entry(2, 10.5f)), "avg");
        // With highlight off, the average set is passed over by every lookup below.
        average.setHighlightEnabled(false);
        LineChart chart = new LineChart(context);
        // Laid out at 300 by 200, so the value-to-pixel mapping used further down has an area to
        // map into.
        ChartTestSupport.layout(chart, 300, 200);
        chart.setData(new LineData(price, average));
        LineChart other = new LineChart(context);
        // A second chart whose only set has real values at x = 0 and x = 1.
        other.setData(new LineData(new LineDataSet(Arrays.asList(new Entry(0, 1f), new Entry(1, 2f)), "volume")));

        // At x = 0 only the price set, index 0, is hit, because the average takes no highlight.
        Highlight[] atZero = HighlightHelper.getHighlightsForEvent(chart, 0f, 0f);
        assertEquals(1, atZero.length);
        assertEquals(0, atZero[0].getDataSetIndex());
        // At x = 1 the price value is NaN and the average has no entry, so the lookup gives null
        // rather than an empty array.
        assertNull(HighlightHelper.getHighlightsForEvent(chart, 1f, 0f));
        // x = 0.5 lies between slots, and no highlight is made there.
        assertNull(HighlightHelper.getHighlightsForEvent(chart, 0.5f, 0f));
        // Over two charts, x = 0 gives one highlight from each chart.
        assertEquals(2, HighlightHelper.getHighlightsForEvent(new Chart[]{chart, other}, 0f, 0f).length);
        // Given the entry (1, 2), only the second chart has a real value at x = 1, so one
        // highlight comes back.
        assertEquals(1, HighlightHelper.getHighlightsForEvent(new Chart[]{chart, other}, new Entry(1, 2f)).length);

        // A press over the empty slot lands on a real value when empty slots are checked.
        float middle = (float) chart.getPixelForValues(1f, 0f, price.getAxisDependency(), 0).x;
        // With empty slots checked, a press one pixel right of the empty slot moves on to the real
        // value at x = 2.
        Highlight[] pressed = HighlightHelper.getHighlightsForTouch(chart, middle + 1f, true);
        assertEquals(2f, pressed[0].getX(), 0f);
        // Pressing right on the empty slot without that check gives null.
        assertNull(HighlightHelper.getHighlightsForTouch(chart, middle, false));
    }

    @Test
    public void intradayRangeIsSymmetricAboutThePreviousClose() {
        // The bean has no points; calculateMaxMin works only from its arguments, so the empty data
        // does not matter here.
        TimeSharingDataLoader loader = new TimeSharingDataLoader(context,
                new Gson().fromJson("{\"data\":{}}", TimeSharingBean.class), 241);
        // Close 10, high 10.4 (0.4 up), low 9.9 (0.1 down): the larger 0.4 is mirrored, giving 9.6
        // to 10.4.
        MPMaxMinPairs upper = loader.calculateMaxMin(10f, 10.4f, 9.9f, false);
        assertEquals(10.4f, upper.getMax(), 1e-4f);
        assertEquals(9.6f, upper.getMin(), 1e-4f);
        // Here the low is farther (0.5 down against 0.1 up), so the range becomes 9.5 to 10.5.
        MPMaxMinPairs lower = loader.calculateMaxMin(10f, 10.1f, 9.5f, false);
        assertEquals(10.5f, lower.getMax(), 1e-4f);
        assertEquals(9.5f, lower.getMin(), 1e-4f);
        // In percent mode the same 0.5 is divided by the close of 10, giving ±0.05 around zero.
        MPMaxMinPairs percent = loader.calculateMaxMin(10f, 10.1f, 9.5f, true);
        assertEquals(0.05f, percent.getMax(), 1e-4f);
        assertEquals(-0.05f, percent.getMin(), 1e-4f);
        // A flat day (high = low = close) keeps a zero-height range on the close.
        MPMaxMinPairs flat = loader.calculateMaxMin(10f, 10f, 10f, false);
        assertEquals(10f, flat.getMax(), 0f);
        assertEquals(10f, flat.getMin(), 0f);
    }
}
