/*
 * Describes one bubble series through a Builder whose setters chain and whose build copies the
 * settings into a new MPBubble. Unlike the bar, candle and line series, it does not extend MPBase.
 * It keeps everything in its own fields, which have getters but no setters, so a built bubble does
 * not change afterwards except through its shared entry list.
 */
package com.calnetor.common_chart.data;

import com.github.mikephil.charting.data.BubbleEntry;

import java.util.List;

/**
 * One bubble series: its entries, colour, whether it highlights, whether its values are drawn
 * (in which colour and size) and whether bubble sizes are scaled to the largest one.
 */
public class MPBubble {

    /**
     * The constructor overwrites the initialisers on these fields, so the Builder's defaults are
     * the ones that count.
     */
    private List<BubbleEntry> mValues;
    private int mColor;
    private boolean mHighlightEnable = true;
    private boolean mValueVisible;
    private boolean mNormalizeSize = true;
    private int mValueTextColor;
    private float mValueTextSize;

    private MPBubble(Builder builder) {
        mValues = builder.mValues;
        mColor = builder.mColor;
        mHighlightEnable = builder.mHighlightEnable;
        mValueVisible = builder.mValueVisible;
        mNormalizeSize = builder.mNormalizeSize;
        mValueTextColor = builder.mValueTextColor;
        mValueTextSize = builder.mValueTextSize;
    }

    public List<BubbleEntry> getValues() {
        return mValues;
    }

    public int getColor() {
        return mColor;
    }

    public boolean isHighlightEnable() {
        return mHighlightEnable;
    }

    public boolean isValueVisible() {
        return mValueVisible;
    }

    public boolean isNormalizeSize() {
        return mNormalizeSize;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public static class Builder {

        /**
         * Defaults are highlighting and size normalising on, values hidden, and text size 10f. The
         * colour and text colour are 0, which as an Android colour int is fully transparent.
         */
        private List<BubbleEntry> mValues;
        private int mColor;
        private boolean mHighlightEnable = true;
        private boolean mValueVisible;
        private boolean mNormalizeSize = true;
        private int mValueTextColor;
        private float mValueTextSize = 10f;

        public Builder setValues(List<BubbleEntry> values) {
            mValues = values;
            return this;
        }

        public Builder setColor(int color) {
            mColor = color;
            return this;
        }

        public Builder setHighlightEnable(boolean highlightEnable) {
            mHighlightEnable = highlightEnable;
            return this;
        }

        public Builder setValueVisible(boolean valueVisible) {
            mValueVisible = valueVisible;
            return this;
        }

        public Builder setNormalizeSize(boolean normalizeSize) {
            mNormalizeSize = normalizeSize;
            return this;
        }

        public Builder setValueTextColor(int valueTextColor) {
            mValueTextColor = valueTextColor;
            return this;
        }

        public Builder setValueTextSize(float valueTextSize) {
            mValueTextSize = valueTextSize;
            return this;
        }

        /**
         * Each call returns a fresh MPBubble. The entry list is passed by reference and is not
         * copied.
         */
        public MPBubble build() {
            return new MPBubble(this);
        }
    }
}
