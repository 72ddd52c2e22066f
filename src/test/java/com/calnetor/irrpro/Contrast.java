package com.calnetor.irrpro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/** Whether a text can be read against what is behind it (UpDownLimitDetailScreenTest's check, for the screens that share it). */
public final class Contrast {

    private Contrast() {
    }

    /**
     * The text's colour (laid over what is behind it when it is see-through) against the nearest
     * opaque colour behind it (its own or a parent's background, a colour or a shape's fill) has a WCAG contrast of 4.5 at least.
     */
    public static void assertReadable(View view) {
        assertReadable(view, view);
    }

    /** The same, against the nearest opaque colour from behind upwards (a page, past the text's own box). */
    public static void assertReadable(View view, View behind) {
        assertNotNull("the text is shown", view);
        TextView text = (TextView) view;
        int back = Color.TRANSPARENT;
        for (View v = behind; v != null && Color.alpha(back) < 255; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable) {
                back = ((ColorDrawable) v.getBackground()).getColor();
            } else if (v.getBackground() instanceof GradientDrawable && ((GradientDrawable) v.getBackground()).getColor() != null) {
                back = ((GradientDrawable) v.getBackground()).getColor().getDefaultColor();
            }
        }
        int fore = text.getCurrentTextColor();
        double alpha = Color.alpha(fore) / 255.0;
        int shown = Color.rgb((int) Math.round(Color.red(fore) * alpha + Color.red(back) * (1 - alpha)),
                (int) Math.round(Color.green(fore) * alpha + Color.green(back) * (1 - alpha)),
                (int) Math.round(Color.blue(fore) * alpha + Color.blue(back) * (1 - alpha)));
        double a = luminance(shown);
        double b = luminance(back);
        double contrast = (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
        assertTrue(text.getText() + ": " + Integer.toHexString(fore) + " on " + Integer.toHexString(back) + ", contrast " + contrast,
                Color.alpha(back) == 255 && contrast >= 4.5);
    }

    /**
     * An icon (drawn as a screen would, so under @GraphicsMode(NATIVE)) can be made out on the nearest
     * opaque background colour behind bar: each of its opaque pixels has a contrast of 3 at least
     * against it (WCAG's for graphics and controls).
     */
    public static void assertVisible(Drawable icon, View bar) {
        int back = Color.TRANSPARENT;
        for (View v = bar; v != null && Color.alpha(back) < 255; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable) {
                back = ((ColorDrawable) v.getBackground()).getColor();
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Drawable copy = icon.getConstantState().newDrawable();
        copy.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        copy.draw(new Canvas(bitmap));
        int opaque = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) == 255) {
                    opaque++;
                    double a = luminance(pixel);
                    double b = luminance(back);
                    double contrast = (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
                    assertTrue(Integer.toHexString(pixel) + " on " + Integer.toHexString(back) + ", contrast " + contrast,
                            Color.alpha(back) == 255 && contrast >= 3);
                }
            }
        }
        assertTrue("the icon draws something", opaque > 0);
    }

    static double luminance(int color) {
        int[] c = {Color.red(color), Color.green(color), Color.blue(color)};
        double[] weight = {0.2126, 0.7152, 0.0722};
        double l = 0;
        for (int i = 0; i < 3; i++) {
            double s = c[i] / 255.0;
            l += weight[i] * (s <= 0.03928 ? s / 12.92 : Math.pow((s + 0.055) / 1.055, 2.4));
        }
        return l;
    }
}
