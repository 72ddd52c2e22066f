/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.listener;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;

/** Told when the chart has finished drawing (and about entries added or moved by drawing). */
public interface OnDrawListener {

    void onEntryAdded(Entry entry);

    void onEntryMoved(Entry entry);

    /** Called at the end of every draw, with the chart's canvas. */
    void onDrawFinished(Canvas canvas);
}
