/*
 * Turns one bar data set into bar rectangles for drawing. Each rectangle goes into the buffer as
 * four floats through addBar, scaled by the animation phases phaseX and phaseY. A plain entry
 * becomes one bar centred on its x. A stacked entry either splits the bar width into side-by-side
 * slices (HORIZONTAL), or piles its values on one bar: positives upward from zero, negatives
 * upward from the negative sum. feed writes from the current buffer index and ends with reset, so
 * each call is a fresh pass.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.buffer;

import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class CustomBarBuffer extends BarBuffer {

    public enum Mode {
        VERTICAL,     //正常竖着的柱状图模式
        HORIZONTAL,   //多个数据在一个柱子的宽度内并排，平分柱宽
        /**
         * OVERLAY has no branch of its own in feed; it takes the same stacking path as VERTICAL.
         */
        OVERLAY
    }

    //控制堆叠数据时柱子的排布方式
    private Mode mMode;

    public CustomBarBuffer(int size, int dataSetCount, boolean containsStacks, Mode mode) {
        super(size, dataSetCount, containsStacks);

        mMode = mode;
    }

    @Override
    public void feed(IBarDataSet data) {

        // phaseX limits how many entries are drawn during an animation; since the loop runs while
        // i < size, 10 entries at phaseX 0.55 give size 5.5 and draw indices 0 to 5.
        float size = data.getEntryCount() * phaseX;
        float barWidthHalf = this.mBarWidth / 2f;

        for (int i = 0; i < size; i++) {

            BarEntry entry = data.getEntryForIndex(i);

            if (entry == null)
                continue;

            float x = entry.getX();
            float y = entry.getY();

            float[] vals = entry.getYVals();

            if (!mContainsStacks || vals == null) {

                float left = x - barWidthHalf;
                float right = x + barWidthHalf;
                float bottom, top;

                if (mInverted) {
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;
                } else {
                    top = y >= 0 ? y : 0;
                    bottom = y <= 0 ? y : 0;
                }

                // multiply the height of the rect with the phase
                if (top > 0)
                    top *= phaseY;
                else
                    bottom *= phaseY;

                addBar(left, top, right, bottom);

            } else {
                // 各个值在柱宽内并排画
                if (mMode == Mode.HORIZONTAL) {

                    float left = x - barWidthHalf;
                    float barWidth = mBarWidth;

                    for (int valIndex = 0; valIndex < vals.length; valIndex++) {

                        float val = vals[valIndex];
                        // Each value gets an equal 1/n slice of the bar width; with x 3, width 0.8
                        // and four values, left is 2.6 and slice 1 spans 2.8 to 3.0.
                        float back_left = barWidth * valIndex / vals.length + left;
                        float back_right = barWidth * (valIndex + 1) / vals.length + left;
                        float bottom, top;

                        if (val >= 0) {
                            bottom = 0;
                            top = val;
                        } else {
                            bottom = val;
                            top = 0;
                        }

                        // multiply the height of the rect with the phase
                        if (top > 0)
                            top *= phaseY;
                        else
                            bottom *= phaseY;

                        addBar(back_left, top, back_right, bottom);
                    }
                } else {

                    float posY = 0f;
                    // Negative values stack from the bottom of the negative pile toward zero; for
                    // vals {2, -1, 3, -2} negY starts at -3, so the bars run 0..2, -3..-2, 2..5
                    // and -2..0.
                    float negY = -entry.getNegativeSum();
                    float yStart = 0f;
                    float left = x - barWidthHalf;
                    float right = x + barWidthHalf;
                    float bottom, top;

                    // fill the stack
                    for (int k = 0; k < vals.length; k++) {

                        float value = vals[k];

                        if (value == 0f && (posY == 0f || negY == 0f)) {

                            // Take care of the situation of a 0.0 value, which overlaps a non-zero bar
                            y = value;
                            yStart = y;

                        } else if (value >= 0f) {
                            y = posY;
                            yStart = posY + value;
                            posY = yStart;
                        } else {

                            y = negY;
                            yStart = negY + Math.abs(value);
                            negY += Math.abs(value);
                        }

                        if (mInverted) {
                            bottom = y >= yStart ? y : yStart;
                            top = y <= yStart ? y : yStart;
                        } else {
                            top = y >= yStart ? y : yStart;
                            bottom = y <= yStart ? y : yStart;
                        }

                        // multiply the height of the rect with the phase
                        top *= phaseY;
                        bottom *= phaseY;

                        addBar(left, top, right, bottom);

                    }
                }
            }
        }

        // Rewinds the write index so the next feed overwrites this buffer from the start.
        reset();
    }
}
