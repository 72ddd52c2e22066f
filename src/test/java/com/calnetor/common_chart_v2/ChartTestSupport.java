package com.calnetor.common_chart_v2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean;
import com.github.mikephil.charting.charts.Chart;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Lays charts out, draws them into bitmaps and touches them, as a screen would. */
public final class ChartTestSupport {

    private ChartTestSupport() {
    }

    /**
     * Puts the chart on a screen (an activity's window, as the app's screens hold their charts) at
     * width x height pixels, and lets posted work run.
     */
    public static void layout(View chart, int width, int height) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.addView(chart, new FrameLayout.LayoutParams(width, height));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();
        chart.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, width, height);
        ShadowLooper.idleMainLooper();
    }

    public static Bitmap draw(View chart) {
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        chart.draw(canvas);
        return bitmap;
    }

    /** A pixel tinted blue (the fill and line colour of price lines). */
    public static boolean isBlueish(int pixel) {
        return Color.blue(pixel) > Color.red(pixel) + 8 && Color.blue(pixel) > Color.green(pixel);
    }

    /** Pixels of the bitmap whose colour is within a small distance of color. */
    public static int countColor(Bitmap bitmap, int color) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) < 24 && Math.abs(Color.green(p) - Color.green(color)) < 24
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 24) {
                    count++;
                }
            }
        }
        return count;
    }

    /** A finger put down at (x1, y) and dragged to (x2, y) without lifting. */
    public static void drag(Chart chart, float x1, float x2, float y) {
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, x2, y, 0));
    }

    public static void lift(Chart chart, float x, float y) {
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * count minutes of quotes starting at 9:30: the price rises by 0.01 a minute from open, each
     * minute trading 100 shares at its price.
     */
    public static List<TimeSharingBean> minutes(int count, double open, String date) {
        List<TimeSharingBean> beans = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            double price = open + i * 0.01;
            int minute = 30 + i;
            String time = String.format("%02d:%02d", 9 + minute / 60, minute % 60);
            beans.add(new TimeSharingBean(time, date, price, price - 0.005, price + 0.01, price - 0.01,
                    100, 100 * price, 0.0, open, null));
        }
        return beans;
    }
}
