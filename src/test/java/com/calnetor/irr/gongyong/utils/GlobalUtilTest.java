/*
 * Native graphics mode lets the test read real pixels back; the formatting test swaps the default
 * locale and restores it afterwards.
 */
package com.calnetor.irr.gongyong.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

/** Two pictures merged into one stand one below the other; amounts get their thousands commas. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlobalUtilTest {

    @Test
    public void theBottomPictureStandsBelowTheTop() {
        Bitmap top = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
        top.eraseColor(Color.RED);
        Bitmap bottom = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bottom.eraseColor(Color.BLUE);

        Bitmap merged = GlobalUtil.convertMergeBitmap(top, bottom);

        // Twenty top rows plus ten bottom rows give 30, so row 15 lies in the red top and row 25
        // lies five rows into the blue bottom.
        assertEquals(30, merged.getHeight());
        assertEquals(Color.RED, merged.getPixel(5, 15));
        assertEquals(Color.BLUE, merged.getPixel(5, 25));
    }

    @Test
    public void amountsAreGroupedByThousandsWhateverTheSignAndTheLocale() {
        assertEquals("-123,456.00", GlobalUtil.numberToCommaStr(-123456, false));
        Locale locale = Locale.getDefault();
        // Germany groups with periods and uses a comma for decimals, so the expected commas show
        // the formatting does not follow the default locale; the finally block restores the old
        // locale for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            // With true the amount is rounded to a whole number (1234567.8 gives 1,234,568); with
            // false two decimals are kept.
            assertEquals("1,234,568", GlobalUtil.numberToCommaStr(1234567.8, true));
            assertEquals("1,234.50", GlobalUtil.numberToCommaStr(1234.5, false));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
