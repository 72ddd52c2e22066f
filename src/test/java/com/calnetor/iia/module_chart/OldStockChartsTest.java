/*
 * Drives the K-line chart and the intraday (time-sharing) chart as a card would, starting from raw
 * quote JSON. The JSON is parsed with Gson and passed to KLineDataLoader or TimeSharingDataLoader.
 * The loader's entries, colours and ranges then go to the chart's setters, and show() comes before
 * any data, axis or highlight is read. After that the tests draw, press or select, and check the
 * highlight mirrored onto a linked chart, the marker text, the suspended state, and the colour and
 * alpha of each drawn axis label.
 */
package com.calnetor.iia.module_chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.data.MPCandle;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.highlight.HighlightHelper;
import com.calnetor.common_chart.marker.EMarkerPosition;
import com.calnetor.common_chart.marker.SimpleMarkerView;
import com.calnetor.common_chart_v2.ChartTestSupport;
import com.calnetor.iia.module_chart.kline.KLineChart;
import com.calnetor.iia.module_chart.kline.KLineDataLoader;
import com.calnetor.iia.module_chart.timesharing.TimeSharingChart;
import com.calnetor.iia.module_chart.timesharing.TimeSharingDataLoader;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleDataSet;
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
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The old stock charts of the chart module as their card wrappers drive them (the wrappers sit in
 * other parts' files): quote replies go through the module's loaders into the K-line chart and
 * the intraday (time-sharing) chart, which draw them, range their axes and mirror a highlight onto
 * their linked chart.
 */
@RunWith(RobolectricTestRunner.class)
public class OldStockChartsTest {

    /**
     * Runs before each test, so the charts, loaders and markers find Utils set.
     */
    @Before
    public void initAppContext() {
        // The Application hands its context to Utils first; the charts' colours are read through it.
        com.calnetor.common_utils.Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Three daily bars: the first rises (10.0 to 10.5), the second falls (10.5 to 9.8), the third
     * rises (9.8 to 11.0); the highest high is 11.2 and the lowest low 9.6; MA10 and MA20 are the
     * string "NaN" wherever they have no number.
     */
    private static final String KLINE = "{\"success\":true,\"data\":{\"kline\":["
            + "{\"date\":\"2024-03-01\",\"open\":10.0,\"high\":10.8,\"low\":9.9,\"close\":10.5,\"preClose\":10.0,\"ma5\":10.2,\"ma10\":\"NaN\",\"ma20\":\"NaN\"},"
            + "{\"date\":\"2024-03-04\",\"open\":10.5,\"high\":10.6,\"low\":9.6,\"close\":9.8,\"preClose\":10.5,\"ma5\":10.1,\"ma10\":\"NaN\",\"ma20\":\"NaN\"},"
            + "{\"date\":\"2024-03-05\",\"open\":9.8,\"high\":11.2,\"low\":9.8,\"close\":11.0,\"preClose\":9.8,\"ma5\":10.4,\"ma10\":10.3,\"ma20\":\"NaN\"}]}}";

    /**
     * Three minutes around a previous close of 10.0, with volume and value as running totals: 100,
     * 100, 200 and 1010, 1040, 1980.
     */
    private static final String MINUTES = "{\"data\":{\"price\":{\"prevClosePrice\":10.0,\"highPrice\":10.4,\"lowPrice\":9.9},"
            + "\"points\":["
            + "{\"barTime\":\"09:30\",\"closePrice\":10.1,\"totalVolume\":100,\"totalValue\":1010},"
            + "{\"barTime\":\"09:31\",\"closePrice\":10.4,\"totalVolume\":100,\"totalValue\":1040},"
            + "{\"barTime\":\"09:32\",\"closePrice\":9.9,\"totalVolume\":200,\"totalValue\":1980}]}}";

    /**
     * The Robolectric Application used by the loaders, the charts and the markers.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Parses the K-line JSON afresh on each call, so each caller gets its own list of bars.
     */
    private List<KLineBean.DataBean> bars() {
        return new Gson().fromJson(KLINE, KLineBean.class).getData().getKline();
    }

    @Test
    public void kLineBarsBecomeCandlesWithMovingAveragesDatesAndAMirroredHighlight() {
        KLineDataLoader loader = new KLineDataLoader(context, bars(), 5);
        KLineChart chart = new KLineChart(context, ChartTheme.THEME_LIGHT);
        KLineChart linked = new KLineChart(context, ChartTheme.THEME_LIGHT);
        // The chart is laid out before data goes in, so show() and the draw below have a size to
        // work with.
        ChartTestSupport.layout(chart, 600, 300);
        // The loader's extras become the x-axis labels, one per bar in bar order.
        chart.setLabels(loader.getExtras());
        // The candle colours come from the same loader as the entries, so each candle keeps its
        // own colour.
        chart.setCandle(new MPCandle.Builder().setName("K").setValues(loader.getCandleEntries())
                .setColorList(loader.getColors()).build());
        chart.setLines(new ArrayList<>(Arrays.asList(
                new MPLine.Builder().setName("MA5").setValues(loader.getMA5Entries()).build(),
                new MPLine.Builder().setName("MA10").setValues(loader.getMA10Entries()).build())));
        chart.show();
        // The linked chart holds the same candles, so a highlight at x = 2 has an entry to land on
        // there too.
        linked.setCandle(new MPCandle.Builder().setValues(loader.getCandleEntries()).build());
        linked.show();
        // Set after both charts are shown; from here on, selecting on the main chart also
        // highlights the linked one.
        chart.setRelationCharts(new Chart[]{linked});

        CandleDataSet candles = (CandleDataSet) chart.getCandleData().getDataSetByIndex(0);
        // One candle per bar.
        assertEquals(3, candles.getEntryCount());
        assertEquals(2, chart.getLineData().getDataSetCount());
        // Only the third bar has a number for MA10; the two "NaN" strings add no entries.
        assertEquals(1, chart.getLineData().getDataSetByIndex(1).getEntryCount());
        // Rising, falling, rising: red, green, red.
        assertEquals(loader.getColors().get(0), loader.getColors().get(2));
        assertFalse(loader.getColors().get(0).equals(loader.getColors().get(1)));
        // No bars: the axis pads half the default bar width on each side.
        assertEquals(-0.425f, chart.getXAxis().getAxisMinimum(), 1e-4f);
        assertEquals(2.425f, chart.getXAxis().getAxisMaximum(), 1e-4f);
        // The first label is the first bar's date string, exactly as it was in the JSON.
        assertEquals("2024-03-01", ((BaseXAxis) chart.getXAxis()).getLabels().get(0));
        // The price axis covers the highest high (11.2) and the lowest low (9.6).
        assertTrue(chart.getAxisLeft(0).getAxisMaximum() >= 11.2f);
        assertTrue(chart.getAxisLeft(0).getAxisMinimum() <= 9.6f);

        // Selecting the third candle highlights it here and in the linked chart; the moving
        // averages take no highlight.
        Entry third = loader.getCandleEntries().get(2);
        // The third candle is at x = 2.
        chart.onValueSelected(third, null, true, 3);
        // One highlight, on the candles alone.
        assertEquals(1, chart.getHighlighted().length);
        assertEquals(2f, chart.getHighlighted()[0].getX(), 0f);
        // The linked chart got the same x through the relation charts set above.
        assertEquals(2f, linked.getHighlighted()[0].getX(), 0f);
        // Drawing runs the axis renderers and the markers for the highlight.
        ChartTestSupport.draw(chart);
        // A marker built from the module's simple layout and placed on the left.
        SimpleMarkerView marker = new SimpleMarkerView(context, R.layout.marker_simple);
        marker.setMarkerPosition(EMarkerPosition.MARKER_POS_LEFT);
        // The value shown is the third bar's close, 11.0, written with one decimal.
        chart.setMarkerData(marker, third);
        assertEquals("11.0", marker.getMarkerInfo().getValue());

        // Ending a long press clears the highlight on this chart and on the linked one.
        chart.onLongPressEnd();
        assertNull(chart.getHighlighted());
        assertNull(linked.getHighlighted());
    }

    /**
     * 241 slots for the session; the three minutes in MINUTES fill the first three of them.
     */
    private TimeSharingDataLoader intradayLoader() {
        return new TimeSharingDataLoader(context, new Gson().fromJson(MINUTES, TimeSharingBean.class), 241);
    }

    /** The intraday chart laid out, its price and percent axes ranged about the previous close. */
    private TimeSharingChart intradayChart(TimeSharingDataLoader loader, ChartTheme theme) {
        // Laid out at 600 by 300, which the press at pixel 590 below relies on.
        TimeSharingChart chart = new TimeSharingChart(context, theme);
        ChartTestSupport.layout(chart, 600, 300);
        // The previous close, 10.0, is the base both axes are built around.
        float base = loader.getBaseValue();
        // Price range: high 10.4 is 0.4 up and low 9.9 is 0.1 down, so it is mirrored to 9.6 to
        // 10.4.
        MPMaxMinPairs left = loader.calculateMaxMin(base, loader.getHighValue(), loader.getLowValue(), false);
        // Percent range: 0.4 over 10 gives ±0.04.
        MPMaxMinPairs right = loader.calculateMaxMin(base, loader.getHighValue(), loader.getLowValue(), true);
        chart.setLeftAxisValue(0, left.getMax(), left.getMin(), base);
        // The percent axis is centred on 0 instead of on the price base.
        chart.setRightAxisValue(0, right.getMax(), right.getMin(), 0f);
        return chart;
    }

    @Test
    public void intradayMinutesDrawAroundThePreviousCloseAndSuspensionClearsThem() {
        TimeSharingDataLoader loader = intradayLoader();
        TimeSharingChart chart = intradayChart(loader, ChartTheme.THEME_LIGHT);
        // Three sets: the price line with fill, the running average, and the empty slots with
        // highlight off.
        chart.setLines(new ArrayList<>(Arrays.asList(
                new MPLine.Builder().setName("分时").setValues(loader.getEntries()).setFill(true).build(),
                new MPLine.Builder().setName("均线").setValues(loader.getAvgEntries()).build(),
                new MPLine.Builder().setName("空点").setValues(loader.getNaNEntries()).setHighlightEnable(false).build())));
        // Lets a press over the empty slots fall back to the last real minute.
        chart.setCheckNaNPosition(true);
        chart.show();

        LineData data = chart.getLineData();
        assertEquals(3, data.getDataSetByIndex(0).getEntryCount());
        // 241 slots less the 3 real minutes leave 238 empty entries.
        assertEquals(238, data.getDataSetByIndex(2).getEntryCount());
        // The average is value over volume so far: (1010 + 1040) / 200.
        assertEquals(10.25f, ((LineDataSet) data.getDataSetByIndex(1)).getEntryForIndex(1).getY(), 1e-4f);
        // The price axis is symmetric about the previous close (10.4 up gives 9.6 down), the
        // percent axis runs +-4%.
        assertEquals(10.4f, chart.getAxisLeft(0).getAxisMaximum(), 1e-4f);
        assertEquals(9.6f, chart.getAxisLeft(0).getAxisMinimum(), 1e-4f);
        assertEquals(0.04f, chart.getAxisRight(0).getAxisMaximum(), 1e-4f);
        // The percent axis formatter writes 0.04 as 4%, with no decimals.
        assertEquals("4%", chart.getAxisRight(0).getValueFormatter().getFormattedValue(0.04f, chart.getAxisRight(0)));
        // Slots 0 to 240 give an x maximum of 240.
        assertEquals(240f, chart.getXAxis().getAxisMaximum(), 0f);
        // While trading goes on there is no description; one appears below only once the chart is
        // suspended.
        assertNull(chart.getDescription());

        // A press at the far right lands on the latest minute, not on the empty slots.
        Highlight[] pressed = HighlightHelper.getHighlightsForTouch(chart, 590f, true);
        assertNotNull(pressed);
        // The latest minute is x = 2, although the press was over empty slots far to its right.
        assertEquals(2f, pressed[0].getX(), 0f);
        SimpleMarkerView marker = new SimpleMarkerView(context, R.layout.marker_simple);
        marker.setMarkerPosition(EMarkerPosition.MARKER_POS_RIGHT);
        // A right-placed marker on the last minute shows its change against the previous close.
        chart.setMarkerData(marker, loader.getLastEntry());
        // (9.9 - 10.0) / 10.0 = -1%, written with two decimals.
        assertEquals("-1.00%", marker.getMarkerInfo().getValue());

        // Drawing with a highlight set runs the highlight and marker paths as well as the lines.
        chart.highlightValues(pressed);
        ChartTestSupport.draw(chart);

        // Suspension is applied by the next show(), which clears the lines, hides the x axis and
        // sets the description text.
        chart.setSuspension(true);
        chart.show();
        // The description reads exactly 停牌.
        assertEquals("停牌", chart.getDescription().getText());
        assertTrue(chart.getData() == null || chart.getData().getEntryCount() == 0);
        assertFalse(chart.getXAxis().isEnabled());
    }

    /** Every text drawn, with the colour it was drawn in. */
    private static class TextCanvas extends Canvas {
        /**
         * Drawn strings, in drawing order; colors holds the paint colour at the same index.
         */
        final List<String> texts = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();

        TextCanvas(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // Each text is recorded before the real draw, and the real draw still goes ahead.
            texts.add(text);
            colors.add(paint.getColor());
            super.drawText(text, x, y, paint);
        }
    }

    /**
     * The intraday axes are drawn by gongyong's BaseYAxisRenderer (the common_chart renderer is
     * that class): in stock mode only the lowest label (market green) and the highest (market red)
     * show, at the chart theme's label alpha.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void intradayAxesShowTheLowInGreenAndTheHighInRedAtTheThemeAlpha() {
        // Built with the default theme, whose label alpha the colour checks below expect.
        TimeSharingChart chart = intradayChart(intradayLoader(), ChartTheme.THEME_DEFAULT);
        chart.setLines(new ArrayList<>(Arrays.asList(
                new MPLine.Builder().setName("分时").setValues(intradayLoader().getEntries()).build())));
        chart.show();

        // The recording canvas takes the place of a plain bitmap canvas, so every axis text is
        // caught with its paint colour.
        TextCanvas canvas = new TextCanvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);

        // Red and green are read from the module's resources, as the renderer reads them.
        int red = ContextCompat.getColor(context, R.color.color_R7);
        int green = ContextCompat.getColor(context, R.color.color_G3);
        List<String> redTexts = new ArrayList<>();
        List<String> greenTexts = new ArrayList<>();
        for (int i = 0; i < canvas.texts.size(); i++) {
            int color = canvas.colors.get(i);
            // Only the RGB bits are compared, because the label colours also carry the theme's
            // alpha.
            if ((color & 0xFFFFFF) == (red & 0xFFFFFF)) {
                redTexts.add(canvas.texts.get(i));
                // Every red or green label is drawn at alpha 123.
                assertEquals(123, Color.alpha(color));
            } else if ((color & 0xFFFFFF) == (green & 0xFFFFFF)) {
                greenTexts.add(canvas.texts.get(i));
                assertEquals(123, Color.alpha(color));
            }
        }
        YAxis price = chart.getAxisLeft(0);
        YAxis percent = chart.getAxisRight(0);
        // Red holds just the top label of the price axis, then the top label of the percent axis,
        // in that order.
        assertEquals(Arrays.asList(price.getFormattedLabel(price.mEntryCount - 1),
                percent.getFormattedLabel(percent.mEntryCount - 1)), redTexts);
        // Green holds just the bottom label of each axis, again price first.
        assertEquals(Arrays.asList(price.getFormattedLabel(0), percent.getFormattedLabel(0)), greenTexts);
    }
}
