/*
 * Describes one line series: Builder setters collect style and axis settings, and build() hands
 * the builder to the private constructor. The constructor copies them onto the MPBase fields and
 * keeps the entry list together with flags for circles and the horizontal highlight line. Compared
 * with the bar and candle variants it adds a LineDataSet drawing mode and has no colors array, so
 * the line uses its single color. The builder has no scale setter, so scale is always 1f.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class MPLine extends MPBase {

    private List<Entry> values;
    private boolean isDrawHorizontalHighlightIndicator;
    private boolean isDrawCircle;

    /**
     * Private, so lines come only from build(); colors is not assigned, because the builder has no
     * colors field.
     */
    private MPLine(Builder builder) {
        index = builder.index;
        color = builder.color;
        scale = builder.scale;
        max = builder.max;
        min = builder.min;
        fill = builder.fill;
        name = builder.name;
        unit = builder.unit;
        tag = builder.tag;
        // Mode defaults to LINEAR in the builder and is copied here so a chart can pass it to
        // LineDataSet.setMode.
        mode = builder.mode;
        dependency = builder.dependency;
        dependencyIndex = builder.dependencyIndex;
        axisVisible = builder.axisVisible;
        dataVisible = builder.dataVisible;
        unitVisible = builder.unitVisible;

        // The list reference is shared with the builder and the caller, not copied, and it is null
        // if setValues was not called.
        values = builder.values;
        isDrawHorizontalHighlightIndicator = builder.isDrawHorizontalHighlightIndicator;
        // Both drawing flags default to false in the builder.
        isDrawCircle = builder.isDrawCircle;
    }

    public List<Entry> getValues() {
        return values;
    }

    public boolean isDrawHorizontalHighlightIndicator() {
        return isDrawHorizontalHighlightIndicator;
    }

    public boolean isDrawCircle() {
        return isDrawCircle;
    }

    /**
     * Replaces the entry list after building; the new list is held by reference.
     */
    public void setValues(List<Entry> values) {
        this.values = values;
    }

    /**
     * Defaults apply when a setter is skipped: scale 1f, max and min 0f, no fill, LINEAR mode,
     * left axis at index 0, axis and data shown, unit hidden, no circles and no horizontal
     * highlight line.
     */
    public static class Builder {
        protected List<Entry> values;
        protected int index;
        protected int color;
        protected float scale = 1f;
        protected float max = 0f;
        protected float min = 0f;
        protected boolean fill = false; // 是否填充，即是否显示line下面的面积
        protected String name;
        protected String unit;
        protected String tag;
        protected LineDataSet.Mode mode = LineDataSet.Mode.LINEAR;
        protected YAxis.AxisDependency dependency = YAxis.AxisDependency.LEFT;
        protected int dependencyIndex = 0;
        protected boolean axisVisible = true;
        protected boolean dataVisible = true;
        protected boolean unitVisible = false;

        protected boolean isDrawHorizontalHighlightIndicator = false;
        protected boolean isDrawCircle = false;

        public Builder setValues(List<Entry> values) {
            this.values = values;
            return this;
        }

        public Builder setDrawHorizontalHighlightIndicator(boolean drawHorizontalHighlightIndicator) {
            isDrawHorizontalHighlightIndicator = drawHorizontalHighlightIndicator;
            return this;
        }

        public Builder setDrawCircle(boolean drawCircle) {
            isDrawCircle = drawCircle;
            return this;
        }

        public Builder setFill(boolean fill) {
            this.fill = fill;
            return this;
        }

        /**
         * Passing null stores null, which replaces the LINEAR default.
         */
        public Builder setMode(LineDataSet.Mode mode) {
            this.mode = mode;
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
         * Every call returns a new MPLine copied from the builder's current fields, and it shares
         * the builder's list.
         */
        public MPLine build() {
            return new MPLine(this);
        }
    }

}
