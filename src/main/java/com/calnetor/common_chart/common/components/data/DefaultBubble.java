/*
 * Holds a list of bubble series and styles one at a time into a BubbleDataSet. Unlike the bar and
 * line styles, it leaves value drawing and value text to each series and sets no axis dependency.
 * The list is kept and returned by reference.
 */
package com.calnetor.common_chart.common.components.data;

import com.calnetor.common_chart.ChartConstant;
import com.calnetor.common_chart.data.IBubble;
import com.calnetor.common_chart.data.MPBubble;
import com.github.mikephil.charting.data.BubbleDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Bubble series with the plain bubble style: the series' colour, its values drawn or not, sizes
 * scaled or taken as they are; a series without values gives no data set.
 */
public class DefaultBubble implements IBubble {

    /**
     * As given by the constructor or setBubbles, possibly null.
     */
    private List<MPBubble> mBubbles;

    public DefaultBubble() {
        this(new ArrayList<>());
    }

    public DefaultBubble(List<MPBubble> bubbles) {
        mBubbles = bubbles;
    }

    @Override
    public List<MPBubble> getBubbles() {
        return mBubbles;
    }

    @Override
    public void setBubble(MPBubble bubble) {
        // Replaces the reference with a new single-bubble list, leaving a previously shared list
        // untouched.
        mBubbles = new ArrayList<>();
        mBubbles.add(bubble);
    }

    @Override
    public void setBubbles(List<MPBubble> bubbles) {
        mBubbles = bubbles;
    }

    @Override
    public BubbleDataSet setDataSetWithStyle(MPBubble bubble) {
        if (bubble.getValues() == null) {
            return null;
        }
        // The label is always empty, whatever the series' name.
        BubbleDataSet dataSet = new BubbleDataSet(bubble.getValues(), "");
        dataSet.setColor(bubble.getColor());
        // Value text follows the series, including its colour and size, so bubbles can show their
        // numbers.
        dataSet.setDrawValues(bubble.isValueVisible());
        dataSet.setValueTextColor(bubble.getValueTextColor());
        dataSet.setValueTextSize(bubble.getValueTextSize());
        // With normalisation on, bubble sizes are scaled against the data set's largest size; with
        // it off, the raw sizes are used.
        dataSet.setNormalizeSizeEnabled(bubble.isNormalizeSize());
        dataSet.setHighlightEnabled(bubble.isHighlightEnable());
        dataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        return dataSet;
    }
}
