/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.highlight;

/** Finds the value under a touch point. */
public interface IHighlighter {

    /** The highlight for the touch point x, y (pixels), or null. */
    Highlight getHighlight(float x, float y);
}
