/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** What the chart draws at a highlighted value. */
public interface IMarker {

    /** The offset from the highlighted point to the marker's top left corner. */
    MPPointF getOffset();

    /** The offset to use when drawing at posX, posY (it may keep the marker inside the chart). */
    MPPointF getOffsetForDrawingAtPoint(float posX, float posY);

    /** Called before drawing, with the highlighted entry. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the highlighted point posX, posY. */
    void draw(Canvas canvas, float posX, float posY);
}
