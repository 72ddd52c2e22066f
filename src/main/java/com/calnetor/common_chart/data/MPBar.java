/*
 * Holds the settings of one bar series as fixed values. A caller chains the Builder's setters and
 * then calls build, and the private constructor copies every builder field once. Some go into the
 * inherited MPBase fields (name, colours, stack labels, axis, max, min, unit) and the rest into
 * this class's own final fields. Nothing is checked or copied defensively, so the lists and arrays
 * are the caller's own objects and later changes to them show in the built series.
 */
package com.calnetor.common_chart.data;

import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * One bar series of a chart as its callers describe it (values, colours, stack labels, axis it is
 * drawn against, fixed max/min); the chart's IBar turns it into a BarDataSet.
 */
public class MPBar extends MPBase {

    private final List<BarEntry> mValues;
    private final List<Integer> mColorList;
    private final boolean mHighlightEnable;
    private final int mHighlightAlpha;

    /**
     * Only the Builder can call this. The fields without the m prefix belong to MPBase and are
     * written here, so a built MPBar holds the builder's state as it stood when build ran.
     */
    private MPBar(Builder builder) {
        mValues = builder.values;
        name = builder.name;
        color = builder.color;
        colors = builder.colors;
        mColorList = builder.colorList;
        stackLabels = builder.stackLabels;
        mHighlightEnable = builder.highlightEnable;
        mHighlightAlpha = builder.highlightAlpha;
        dependency = builder.dependency;
        dependencyIndex = builder.dependencyIndex;
        max = builder.max;
        min = builder.min;
        unit = builder.unit;
    }

    public List<BarEntry> getValues() {
        return mValues;
    }

    public List<Integer> getColorList() {
        return mColorList;
    }

    public boolean isHighlightEnable() {
        return mHighlightEnable;
    }

    public int getHighlightAlpha() {
        return mHighlightAlpha;
    }

    /**
     * Unset fields keep the defaults below: highlighting on with alpha 120, the LEFT axis at index
     * 0, max and min 0f, and null for values, name, colours, colour list, stack labels and unit.
     * Each setter returns this, so calls chain, and a later call to the same setter wins.
     */
    public static class Builder {
        private List<BarEntry> values;
        private String name;
        private int color;
        private int[] colors;
        private List<Integer> colorList;
        private String[] stackLabels;
        private boolean highlightEnable = true;
        private int highlightAlpha = 120;
        private YAxis.AxisDependency dependency = YAxis.AxisDependency.LEFT;
        private int dependencyIndex = 0;
        private float max = 0f;
        private float min = 0f;
        private String unit;

        public Builder setValues(List<BarEntry> values) {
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

        public Builder setColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public Builder setColorList(List<Integer> colorList) {
            this.colorList = colorList;
            return this;
        }

        public Builder setStackLabels(String[] stackLabels) {
            this.stackLabels = stackLabels;
            return this;
        }

        public Builder setHighlightEnable(boolean highlightEnable) {
            this.highlightEnable = highlightEnable;
            return this;
        }

        public Builder setHighlightAlpha(int highlightAlpha) {
            this.highlightAlpha = highlightAlpha;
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
         * Each call makes a new MPBar from the builder's current state, so one builder can yield
         * several series that share the same list and array objects.
         */
        public MPBar build() {
            return new MPBar(this);
        }
    }
}
