/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** Told when a value is highlighted by touch, or when the highlight goes away. */
public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
