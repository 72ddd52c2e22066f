package com.calnetor.irr.gongyong.comm.view.mpcharts.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart_v2.ChartTestSupport;
import com.calnetor.iia.module_chart.R;
import com.calnetor.iia.module_chart.timesharing.TimeSharingChart;
import com.calnetor.iia.module_chart.timesharing.TimeSharingDataLoader;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.github.mikephil.charting.components.YAxis;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The intraday chart's y axes are drawn by gongyong's BaseYAxisRenderer (the common_chart renderer
 * is that class): in stock mode only the lowest label (market green) and the highest (market red)
 * show, at the chart theme's label alpha.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockAxisLabelsTest {

    private static final String MINUTES = "{\"data\":{\"price\":{\"prevClosePrice\":10.0,\"highPrice\":10.4,\"lowPrice\":9.9},"
            + "\"points\":["
            + "{\"barTime\":\"09:30\",\"closePrice\":10.1,\"totalVolume\":100,\"totalValue\":1010},"
            + "{\"barTime\":\"09:31\",\"closePrice\":10.4,\"totalVolume\":100,\"totalValue\":1040},"
            + "{\"barTime\":\"09:32\",\"closePrice\":9.9,\"totalVolume\":200,\"totalValue\":1980}]}}";

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void initAppContext() {
        com.calnetor.common_utils.Utils.init(context);
    }

    /** Every text drawn, with the colour it was drawn in. */
    private static class TextCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();

        TextCanvas(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            colors.add(paint.getColor());
            super.drawText(text, x, y, paint);
        }
    }

    @Test
    public void intradayAxesShowTheLowInGreenAndTheHighInRedAtTheThemeAlpha() {
        TimeSharingBean bean = new Gson().fromJson(MINUTES, TimeSharingBean.class);
        TimeSharingDataLoader loader = new TimeSharingDataLoader(context, bean, 241);
        TimeSharingChart chart = new TimeSharingChart(context, ChartTheme.THEME_DEFAULT);
        ChartTestSupport.layout(chart, 600, 300);
        float base = loader.getBaseValue();
        MPMaxMinPairs left = loader.calculateMaxMin(base, loader.getHighValue(), loader.getLowValue(), false);
        MPMaxMinPairs right = loader.calculateMaxMin(base, loader.getHighValue(), loader.getLowValue(), true);
        chart.setLeftAxisValue(0, left.getMax(), left.getMin(), base);
        chart.setRightAxisValue(0, right.getMax(), right.getMin(), 0f);
        chart.setLines(new ArrayList<>(Arrays.asList(
                new MPLine.Builder().setName("分时").setValues(loader.getEntries()).build())));
        chart.show();

        TextCanvas canvas = new TextCanvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);

        int red = ContextCompat.getColor(context, R.color.color_R7);
        int green = ContextCompat.getColor(context, R.color.color_G3);
        List<String> redTexts = new ArrayList<>();
        List<String> greenTexts = new ArrayList<>();
        for (int i = 0; i < canvas.texts.size(); i++) {
            int color = canvas.colors.get(i);
            if ((color & 0xFFFFFF) == (red & 0xFFFFFF)) {
                redTexts.add(canvas.texts.get(i));
                assertEquals(123, Color.alpha(color));
            } else if ((color & 0xFFFFFF) == (green & 0xFFFFFF)) {
                greenTexts.add(canvas.texts.get(i));
                assertEquals(123, Color.alpha(color));
            }
        }
        YAxis price = chart.getAxisLeft(0);
        YAxis percent = chart.getAxisRight(0);
        assertEquals(Arrays.asList(price.getFormattedLabel(price.mEntryCount - 1),
                percent.getFormattedLabel(percent.mEntryCount - 1)), redTexts);
        assertEquals(Arrays.asList(price.getFormattedLabel(0), percent.getFormattedLabel(0)), greenTexts);
    }
}
