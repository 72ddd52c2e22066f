/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

/** Unit conversion, text measuring and number helpers shared by the charts and renderers. */
public abstract class Utils {

    private static DisplayMetrics sMetrics;

    /**
     * A null context is ignored here and leaves any earlier metrics in place. The library's init
     * also reads the fling velocities from ViewConfiguration, which this stub does not do.
     */
    public static void init(Context context) {
        if (context != null) {
            sMetrics = context.getResources().getDisplayMetrics();
        }
    }

    /**
     * Before init has run, this stub falls back to the system display metrics, so dp values are
     * still scaled. The library instead logs an error and returns the value unchanged.
     */
    private static DisplayMetrics metrics() {
        return sMetrics != null ? sMetrics : Resources.getSystem().getDisplayMetrics();
    }

    public static float convertDpToPixel(float dp) {
        return dp * metrics().density;
    }

    public static float convertPixelsToDp(float px) {
        return px / metrics().density;
    }

    /**
     * Null text gives 0 here and in calcTextHeight. The library hands the text to Paint without
     * this check.
     */
    public static int calcTextWidth(Paint paint, String text) {
        return text == null ? 0 : (int) paint.measureText(text);
    }

    public static int calcTextHeight(Paint paint, String text) {
        if (text == null) {
            return 0;
        }
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    private static final IValueFormatter DEFAULT_VALUE_FORMATTER = new DefaultValueFormatter(1);

    /** The formatter of data sets that were given none: one decimal. */
    public static IValueFormatter getDefaultValueFormatter() {
        return DEFAULT_VALUE_FORMATTER;
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /** Rounds a number to its first significant digit (0.0234 gives 0.02, 345 gives 300). */
    public static float roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0;
        }
        final float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        final int pw = 1 - (int) d;
        final float magnitude = (float) Math.pow(10, pw);
        final long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    /** How many decimals a label step needs to be told apart. */
    public static int getDecimals(float number) {
        float i = roundToNextSignificant(number);
        if (Float.isInfinite(i) || i == 0) {
            return 0;
        }
        return (int) Math.ceil(-Math.log10(i)) + 2;
    }

    public static double nextUp(double d) {
        if (d == Double.POSITIVE_INFINITY) {
            return d;
        }
        return Math.nextUp(d);
    }

    /** Draws a label with its anchor (0..1 of its width and height) at x, y, turned by angle degrees. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                                      MPPointF anchor, float angleDegrees) {
        Paint.Align originalAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = paint.getFontMetrics(null);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float drawOffsetX = -bounds.left;
        float drawOffsetY = -paint.getFontMetrics().ascent;
        if (angleDegrees != 0f) {
            drawOffsetX -= bounds.width() * 0.5f;
            drawOffsetY -= lineHeight * 0.5f;
            float translateX = x;
            float translateY = y;
            if (anchor.x != 0.5f || anchor.y != 0.5f) {
                double rad = Math.toRadians(angleDegrees);
                float w = bounds.width();
                float rotatedW = (float) (Math.abs(w * Math.cos(rad)) + Math.abs(lineHeight * Math.sin(rad)));
                float rotatedH = (float) (Math.abs(w * Math.sin(rad)) + Math.abs(lineHeight * Math.cos(rad)));
                translateX -= rotatedW * (anchor.x - 0.5f);
                translateY -= rotatedH * (anchor.y - 0.5f);
            }
            c.save();
            c.translate(translateX, translateY);
            c.rotate(angleDegrees);
            c.drawText(text, drawOffsetX, drawOffsetY, paint);
            c.restore();
        } else {
            if (anchor.x != 0f || anchor.y != 0f) {
                drawOffsetX -= bounds.width() * anchor.x;
                drawOffsetY -= lineHeight * anchor.y;
            }
            drawOffsetX += x;
            drawOffsetY += y;
            c.drawText(text, drawOffsetX, drawOffsetY, paint);
        }
        paint.setTextAlign(originalAlign);
    }

    /** Brings an angle into 0..360 degrees. */
    public static float getNormalizedAngle(float angle) {
        while (angle < 0.f) {
            angle += 360.f;
        }
        return angle % 360.f;
    }

    /** The point at distance dist from center in direction angle (degrees, clockwise from 3 o'clock). */
    public static MPPointF getPosition(MPPointF center, float dist, float angle) {
        return new MPPointF((float) (center.x + dist * Math.cos(Math.toRadians(angle))),
                (float) (center.y + dist * Math.sin(Math.toRadians(angle))));
    }
}
