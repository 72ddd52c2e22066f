/*
 * Draws a RectTreeMapView that has no data onto a bitmap canvas twice and records every string
 * passed to drawText. The view is measured and laid out at 400×400 before setEmptyData. The
 * assertion requires the empty text to be drawn once on each draw call, not only on the first.
 */
package com.calnetor.iia.module_common.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.calnetor.iia.module_common.view.recttree.RectTreeMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The tree map of blocks: given no data, it shows its empty text however often it is redrawn.
 */
@RunWith(RobolectricTestRunner.class)
public class RectTreeMapViewTest {

    /** Every text drawn. */
    private static class TextCanvas extends Canvas {
        /**
         * Collects strings in call order. Only the four-argument String overload of drawText is
         * recorded.
         */
        final List<String> texts = new ArrayList<>();

        TextCanvas(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            super.drawText(text, x, y, paint);
        }
    }

    @Test
    public void theEmptyTextStaysOnARedraw() {
        RectTreeMapView map = new RectTreeMapView(RuntimeEnvironment.getApplication());
        map.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 400, 400);
        map.setEmptyData("暂无数据");

        TextCanvas canvas = new TextCanvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        map.draw(canvas);
        map.draw(canvas);
        assertEquals(List.of("暂无数据", "暂无数据"), canvas.texts);
    }
}
