/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.listener;

import android.graphics.Canvas;

/** Called around the drawing of the markers, so things can be drawn under or over them. */
public interface OnDrawMarkerListener {

    void beforeDrawMarker(Canvas canvas);

    void afterDrawMarker(Canvas canvas);
}
