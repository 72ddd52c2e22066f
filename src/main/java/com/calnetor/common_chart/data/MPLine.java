/*
 * Describes one line series with a Builder whose setters chain. build passes the builder to the
 * private constructor, which copies each setting once. Each goes either into this class's final
 * fields or into the inherited MPBase fields (name, color, mode, fill, axis, max, min, unit,
 * unitVisible). Nothing is checked or copied, so the entry list and fill drawable stay the
 * caller's own objects.
 */
package com.calnetor.common_chart.data;

import android.graphics.drawable.Drawable;

import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * One line series of a chart as its callers describe it (values, colour, fill, axis it is drawn
 * against, fixed max/min); the chart's ILine turns it into a LineDataSet.
 */
public class MPLine extends MPBase {

    /**
     * Fill colour, alpha and drawable are kept side by side, and none is derived from another.
     * Whether the line is filled is the inherited fill flag, set from the builder.
     */
    private final List<Entry> mValues;
    private final int mFillColor;
    private final int mFillAlpha;
    private final Drawable mFillDrawable;
    private final float mLineWidth;
    private final boolean mDrawCircle;
    private final boolean mDrawHorizontalHighlightIndicator;
    private final boolean mHighlightEnable;

    /**
     * Runs once per build. Later builder changes do not reach an MPLine already built, apart from
     * changes inside the shared entry list or fill drawable.
     */
    private MPLine(Builder builder) {
        mValues = builder.values;
        name = builder.name;
        color = builder.color;
        mode = builder.mode;
        fill = builder.fill;
        mFillColor = builder.fillColor;
        mFillAlpha = builder.fillAlpha;
        mFillDrawable = builder.fillDrawable;
        mLineWidth = builder.lineWidth;
        mDrawCircle = builder.drawCircle;
        mDrawHorizontalHighlightIndicator = builder.drawHorizontalHighlightIndicator;
        mHighlightEnable = builder.highlightEnable;
        dependency = builder.dependency;
        dependencyIndex = builder.dependencyIndex;
        max = builder.max;
        min = builder.min;
        unit = builder.unit;
        unitVisible = builder.unitVisible;
    }

    public List<Entry> getValues() {
        return mValues;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public boolean isDrawCircle() {
        return mDrawCircle;
    }

    public boolean isDrawHorizontalHighlightIndicator() {
        return mDrawHorizontalHighlightIndicator;
    }

    public boolean isHighlightEnable() {
        return mHighlightEnable;
    }

    /**
     * Unset, a line is LINEAR and 1f wide, unfilled, and drawn without circles or a horizontal
     * highlight line. It is highlightable, sits on the LEFT axis at index 0, has max and min 0f,
     * and hides its unit.
     */
    public static class Builder {
        private List<Entry> values;
        private String name;
        private int color;
        private LineDataSet.Mode mode = LineDataSet.Mode.LINEAR;
        private boolean fill = false;
        /**
         * fillColor stays 0 and fillDrawable stays null until set. They are returned unchanged by
         * getFillColor and getFillDrawable.
         */
        private int fillColor;
        private int fillAlpha = 51;
        private Drawable fillDrawable;
        private float lineWidth = 1f;
        private boolean drawCircle = false;
        private boolean drawHorizontalHighlightIndicator = false;
        private boolean highlightEnable = true;
        private YAxis.AxisDependency dependency = YAxis.AxisDependency.LEFT;
        private int dependencyIndex = 0;
        private float max = 0f;
        private float min = 0f;
        private String unit;
        private boolean unitVisible = false;

        public Builder setValues(List<Entry> values) {
            this.values = values;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setMode(LineDataSet.Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setFill(boolean fill) {
            this.fill = fill;
            return this;
        }

        public Builder setFillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        public Builder setFillAlpha(int fillAlpha) {
            this.fillAlpha = fillAlpha;
            return this;
        }

        public Builder setFillDrawable(Drawable fillDrawable) {
            this.fillDrawable = fillDrawable;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder setDrawCircle(boolean drawCircle) {
            this.drawCircle = drawCircle;
            return this;
        }

        public Builder setDrawHorizontalHighlightIndicator(boolean drawHorizontalHighlightIndicator) {
            this.drawHorizontalHighlightIndicator = drawHorizontalHighlightIndicator;
            return this;
        }

        public Builder setHighlightEnable(boolean highlightEnable) {
            this.highlightEnable = highlightEnable;
            return this;
        }

        /**
         * dependency chooses the axis side and dependencyIndex the axis on that side. This is the
         * same pair a chart's getTransformer takes when HighlightHelper maps a set's values to
         * pixels.
         */
        public Builder setDependency(YAxis.AxisDependency dependency) {
            this.dependency = dependency;
            return this;
        }

        public Builder setDependencyIndex(int dependencyIndex) {
            this.dependencyIndex = dependencyIndex;
            return this;
        }

        public Builder setMax(float max) {
            this.max = max;
            return this;
        }

        public Builder setMin(float min) {
            this.min = min;
            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        /**
         * The bar series has no setter for unitVisible; here it is set from the builder and
         * defaults to false.
         */
        public Builder setUnitVisible(boolean unitVisible) {
            this.unitVisible = unitVisible;
            return this;
        }

        /**
         * Each call builds a new MPLine from the current state, so the builder can be reused to
         * make lines that differ in only a few settings.
         */
        public MPLine build() {
            return new MPLine(this);
        }
    }
}
