/*
 * Describes one bar series for the chart wrappers: a caller chains Builder setters and calls
 * build(), which hands the builder to the private constructor so its fields are copied onto the
 * MPBase fields and the bar entry list. Within this file, setValues is the only way to change the
 * object afterwards. The builder has no fill, mode or scale setters, so fill and mode are not set
 * here and scale is fixed.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class MPBar extends MPBase {

    private List<BarEntry> values;

    /**
     * Private, so instances come only from Builder.build(). Each field is copied once; the arrays
     * and the list are copied by reference, so later edits to the caller's colors array or entry
     * list show through.
     */
    private MPBar(Builder builder) {
        index = builder.index;
        color = builder.color;
        colors = builder.colors;
        // Scale always ends up 1f, because the builder initialises it to 1f and has no setter for
        // it.
        scale = builder.scale;
        max = builder.max;
        min = builder.min;
        name = builder.name;
        unit = builder.unit;
        tag = builder.tag;
        stackLabels = builder.stackLabels;
        dependency = builder.dependency;
        dependencyIndex = builder.dependencyIndex;
        axisVisible = builder.axisVisible;
        dataVisible = builder.dataVisible;
        unitVisible = builder.unitVisible;

        // The list is stored as given, not copied, and is null if setValues was never called on
        // the builder.
        values = builder.values;
    }

    public List<BarEntry> getValues() {
        return values;
    }

    /**
     * Replaces the whole entry list after building; the new list is kept by reference.
     */
    public void setValues(List<BarEntry> values) {
        this.values = values;
    }

    /**
     * These field defaults are what an MPBar gets when a setter is skipped: left axis dependency
     * at index 0, axis and data visible, unit hidden, and max and min both 0f.
     */
    public static class Builder {
        protected List<BarEntry> values;
        protected int index;
        protected int color;
        protected int[] colors;
        protected float scale = 1f;
        protected float max = 0f;
        protected float min = 0f;
        protected String name;
        protected String unit;
        protected String tag;
        /**
         * Labels for the parts of stacked entries; they stay null unless set.
         */
        protected String[] stackLabels;
        protected YAxis.AxisDependency dependency = YAxis.AxisDependency.LEFT;
        protected int dependencyIndex = 0;
        protected boolean axisVisible = true;
        protected boolean dataVisible = true;
        protected boolean unitVisible = false;

        public Builder setValues(List<BarEntry> values) {
            this.values = values;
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

        public Builder setStackLabels(String[] stackLabels) {
            this.stackLabels = stackLabels;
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
         * Can be called more than once; each call makes a new MPBar that shares the same list and
         * arrays with the builder.
         */
        public MPBar build() {
            return new MPBar(this);
        }
    }

}
