package com.calnetor.common_chart.data;

import com.github.mikephil.charting.data.BubbleDataSet;

import java.util.List;

/**
 * A chart's bubble series and how each is styled into a data set.
 */
public interface IBubble {

    List<MPBubble> getBubbles();

    void setBubble(MPBubble bubble);

    void setBubbles(List<MPBubble> bubbles);

    /** May return null for a series that has nothing to draw; the chart skips it. */
    BubbleDataSet setDataSetWithStyle(MPBubble bubble);
}
