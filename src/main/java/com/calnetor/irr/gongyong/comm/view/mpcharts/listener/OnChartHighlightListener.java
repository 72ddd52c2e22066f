/*
 * Callbacks for value selection and long-press start and end; selection and start carry an integer
 * chart type.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartHighlightListener {
    void onValueSelected(final Entry e, final Highlight h, final boolean isLongPress, final int chartType);

    void onLongPressStart(Highlight highlights[], int chartType);

    void onLongPressEnd();
}
