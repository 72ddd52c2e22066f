/*
 * Checks that an image button's picture has the shape of a given word or sign by drawing both and
 * comparing them pixel by pixel. assertSays takes the nearest opaque background colour from the
 * button and its parents, draws the button's drawable 96 pixels high over it and writes the word
 * in the default paint on white. It then takes the bounds of the pixels that stand out in each
 * image, through marks, and scales the word's box onto the picture's box. It then requires close
 * width-to-height ratios and an overlap of at least half. A pixel stands out when contrast, a
 * luminance ratio, is 3 or more.
 */
package com.calnetor.irrpro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Whether an image button's picture says its word (or sign), under @GraphicsMode(NATIVE): drawn as the
 * button draws it (its image alpha included) over the nearest opaque colour behind it, the marks that
 * stand out (contrast 3 at least) have the word's shape as the platform's font writes it.
 */
public final class IconWord {

    private IconWord() {
    }

    public static void assertSays(String word, ImageView button) {
        // The walk runs from the button upward and stops as soon as back is opaque. A translucent
        // colour found lower down is therefore replaced by the next ancestor's ColorDrawable
        // colour.
        int back = Color.TRANSPARENT;
        for (View v = button; v != null && Color.alpha(back) < 255; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable) {
                back = ((ColorDrawable) v.getBackground()).getColor();
            }
        }
        // If no opaque colour is found up to the root, the picture is judged against white.
        back = Color.alpha(back) == 255 ? back : Color.WHITE;
        Drawable icon = button.getDrawable();
        assertNotNull(word + ": the button has no picture", icon);
        int h = 96;
        // The width keeps the drawable's proportions: an intrinsic size of 24 by 48 gives 96 * 24
        // / 48 = 48 pixels. A drawable with no intrinsic width is drawn square.
        int w = icon.getIntrinsicWidth() > 0 ? h * icon.getIntrinsicWidth() / icon.getIntrinsicHeight() : h;
        Bitmap shown = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shown);
        canvas.drawColor(back);
        // A mutated copy, so setting its alpha and bounds leaves the button's own drawable as it
        // was.
        Drawable copy = icon.getConstantState().newDrawable().mutate();
        copy.setAlpha(button.getImageAlpha());
        copy.setBounds(0, 0, w, h);
        copy.draw(canvas);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(h);
        // As wide as the text plus one h and two h high. Drawing at x = h/2 on a baseline at 1.5h
        // leaves room around the glyphs for ascenders and descenders.
        Bitmap written = Bitmap.createBitmap((int) paint.measureText(word) + h, 2 * h, Bitmap.Config.ARGB_8888);
        new Canvas(written).drawColor(Color.WHITE);
        new Canvas(written).drawText(word, h / 2f, 1.5f * h, paint);

        Rect marks = marks(shown, back);
        Rect letters = marks(written, Color.WHITE);
        assertTrue(word + ": nothing in the picture stands out from " + Integer.toHexString(back), !marks.isEmpty());
        // Compares proportions rather than sizes: marks of 40x20 (2.0) against letters of 60x40
        // (1.5) give 1.33, which just misses the upper bound.
        float ratio = (marks.width() / (float) marks.height()) / (letters.width() / (float) letters.height());
        // The word's box is cropped and scaled to exactly the marks' size, so that pixel (x, y) of
        // scaled lines up with pixel (left + x, top + y) of shown.
        Bitmap scaled = Bitmap.createScaledBitmap(Bitmap.createBitmap(written, letters.left, letters.top, letters.width(), letters.height()),
                marks.width(), marks.height(), true);
        int both = 0;
        int either = 0;
        for (int y = 0; y < marks.height(); y++) {
            for (int x = 0; x < marks.width(); x++) {
                boolean mark = contrast(shown.getPixel(marks.left + x, marks.top + y), back) >= 3;
                boolean letter = contrast(scaled.getPixel(x, y), Color.WHITE) >= 3;
                both += mark && letter ? 1 : 0;
                either += mark || letter ? 1 : 0;
            }
        }
        // Intersection over union of the pixels that stand out. Because marks is not empty, at
        // least one pixel inside it stands out, so either is never zero.
        float overlap = both / (float) either;
        assertTrue(word + ": the picture's marks (" + marks + ") are not the word's shape: width/height "
                + ratio + " of the word's, overlap " + overlap, ratio > 0.75f && ratio < 1.33f && overlap >= 0.5f);
    }

    /** The bounds of the pixels that stand out from the background. */
    private static Rect marks(Bitmap bitmap, int back) {
        // Starts empty: Rect.union on an empty rect takes the given rect, so the first pixel that
        // stands out sets the bounds, and each later one grows them.
        Rect marks = new Rect();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (contrast(bitmap.getPixel(x, y), back) >= 3) {
                    marks.union(x, y, x + 1, y + 1);
                }
            }
        }
        return marks;
    }

    /**
     * A contrast ratio from 1 for equal luminance up to 21 for black against white; the order of
     * the two colours does not matter.
     */
    private static double contrast(int one, int other) {
        double a = Contrast.luminance(one);
        double b = Contrast.luminance(other);
        return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
    }
}
