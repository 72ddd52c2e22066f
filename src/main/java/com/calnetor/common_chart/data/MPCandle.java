/*
 * Describes the candle series with a Builder whose setters chain. build hands the builder to the
 * private constructor. That constructor copies the values, colour list and highlight flag into
 * this class's own final fields, and the name, colours and axis into the inherited MPBase fields.
 */
package com.calnetor.common_chart.data;

import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleEntry;

import java.util.List;

/**
 * The candle series of a chart (values, per-candle colours, axis it is drawn against); the
 * chart's ICandle turns it into a CandleDataSet.
 */
public class MPCandle extends MPBase {

    private final List<CandleEntry> mValues;
    private final List<Integer> mColorList;
    private final boolean mDrawHorizontalHighlightIndicator;

    /**
     * Of the inherited fields, only name, colors, dependency and dependencyIndex are assigned
     * here. color, max, min and unit are left as MPBase has them, and the Builder has no setters
     * for them.
     */
    private MPCandle(Builder builder) {
        mValues = builder.values;
        name = builder.name;
        colors = builder.colors;
        mColorList = builder.colorList;
        mDrawHorizontalHighlightIndicator = builder.drawHorizontalHighlightIndicator;
        dependency = builder.dependency;
        dependencyIndex = builder.dependencyIndex;
    }

    public List<CandleEntry> getValues() {
        return mValues;
    }

    public List<Integer> getColorList() {
        return mColorList;
    }

    public boolean isDrawHorizontalHighlightIndicator() {
        return mDrawHorizontalHighlightIndicator;
    }

    /**
     * Defaults are the LEFT axis at index 0, no horizontal highlight line, and null values, name,
     * colours and colour list. Lists and arrays are stored as given, so changes made to them after
     * build are seen by the built candle series.
     */
    public static class Builder {
        private List<CandleEntry> values;
        private String name;
        private int[] colors;
        private List<Integer> colorList;
        private boolean drawHorizontalHighlightIndicator = false;
        private YAxis.AxisDependency dependency = YAxis.AxisDependency.LEFT;
        private int dependencyIndex = 0;

        public Builder setValues(List<CandleEntry> values) {
            this.values = values;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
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

        public Builder setDrawHorizontalHighlightIndicator(boolean drawHorizontalHighlightIndicator) {
            this.drawHorizontalHighlightIndicator = drawHorizontalHighlightIndicator;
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

        public MPCandle build() {
            return new MPCandle(this);
        }
    }
}
