/*
 * Describes one candlestick series: Builder setters collect the settings, and build() passes the
 * builder to the private constructor. The constructor copies them into the MPBase fields, plus the
 * candle entry list and a flag for drawing the horizontal highlight line. Unlike the bar variant
 * it carries fill and has no stack labels. There is no mode or scale setter, so scale stays at 1f.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleEntry;

import java.util.List;

public class MPCandle extends MPBase {

    private List<CandleEntry> values;
    private boolean isDrawHorizontalHighlightIndicator;

    /**
     * Reachable only through build(). The colors array and entry list are copied as references, so
     * the built object and the caller share them.
     */
    private MPCandle(Builder builder) {
        index = builder.index;
        color = builder.color;
        colors = builder.colors;
        scale = builder.scale;
        max = builder.max;
        min = builder.min;
        fill = builder.fill;
        name = builder.name;
        unit = builder.unit;
        tag = builder.tag;
        dependency = builder.dependency;
        dependencyIndex = builder.dependencyIndex;
        axisVisible = builder.axisVisible;
        dataVisible = builder.dataVisible;
        unitVisible = builder.unitVisible;

        values = builder.values;
        // Copied from the builder, which defaults it to false. MPCandle has no setter for it, so
        // the flag is fixed once the object is built.
        isDrawHorizontalHighlightIndicator = builder.isDrawHorizontalHighlightIndicator;
    }

    public List<CandleEntry> getValues() {
        return values;
    }

    public boolean isDrawHorizontalHighlightIndicator() {
        return isDrawHorizontalHighlightIndicator;
    }

    /**
     * Replaces the entry list given to the builder; the new list is kept by reference.
     */
    public void setValues(List<CandleEntry> values) {
        this.values = values;
    }

    /**
     * Defaults apply when a setter is skipped: scale 1f, max and min 0f, fill off, left axis
     * dependency at index 0, axis and data shown, unit hidden and horizontal highlight off.
     */
    public static class Builder {
        protected List<CandleEntry> values;
        protected int index;
        protected int color;
        protected int[] colors;
        protected float scale = 1f;
        protected float max = 0f;
        protected float min = 0f;
        protected boolean fill = false;
        protected String name;
        protected String unit;
        protected String tag;
        protected YAxis.AxisDependency dependency = YAxis.AxisDependency.LEFT;
        protected int dependencyIndex = 0;
        protected boolean axisVisible = true;
        protected boolean dataVisible = true;
        protected boolean unitVisible = false;

        protected boolean isDrawHorizontalHighlightIndicator = false;

        public Builder setValues(List<CandleEntry> values) {
            this.values = values;
            return this;
        }

        /**
         * The setter name drops the "is" prefix that the field and getter use.
         */
        public Builder setDrawHorizontalHighlightIndicator(boolean drawHorizontalHighlightIndicator) {
            isDrawHorizontalHighlightIndicator = drawHorizontalHighlightIndicator;
            return this;
        }

        public Builder setFill(boolean fill) {
            this.fill = fill;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setColors(int[] colors) {
            this.colors = colors;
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

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setDependency(YAxis.AxisDependency dependency) {
            this.dependency = dependency;
            return this;
        }

        public Builder setDependencyIndex(int dependencyIndex) {
            this.dependencyIndex = dependencyIndex;
            return this;
        }

        public Builder setAxisVisible(boolean axisVisible) {
            this.axisVisible = axisVisible;
            return this;
        }

        public Builder setDataVisible(boolean dataVisible) {
            this.dataVisible = dataVisible;
            return this;
        }

        public Builder setUnitVisible(boolean unitVisible) {
            this.unitVisible = unitVisible;
            return this;
        }

        /**
         * Each call builds a fresh MPCandle from the builder's current state; two builds share the
         * same list and arrays.
         */
        public MPCandle build() {
            return new MPCandle(this);
        }
    }

}
