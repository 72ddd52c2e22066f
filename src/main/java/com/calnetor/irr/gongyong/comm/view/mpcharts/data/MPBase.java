/*
 * Plain holder of one chart series' settings, read by chart code through getters. The only public
 * setters are for fill and dependency; every other field is set by subclasses or code in this
 * package. Defaults: scale 1, max and min 0, no fill, linear line mode, left Y axis at index 0,
 * axis and data visible, unit hidden. Strings and colour arrays stay null until set.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * What every chart series (line, bar, candle) has in common: its look, its name and unit, and the
 * Y axis it is drawn against. The subclasses' builders fill the fields.
 */
public class MPBase {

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
    protected String[] stackLabels;
    /**
     * In MPAndroidChart's LineDataSet, LINEAR joins points with straight segments; other modes
     * such as CUBIC_BEZIER curve them.
     */
    protected LineDataSet.Mode mode = LineDataSet.Mode.LINEAR;
    /**
     * Together with dependencyIndex picks the Y axis the series is drawn against: the side, then
     * the axis number on it, starting at 0.
     */
    protected YAxis.AxisDependency dependency = YAxis.AxisDependency.LEFT;
    protected int dependencyIndex = 0;
    protected boolean axisVisible = true;
    protected boolean dataVisible = true;
    protected boolean unitVisible = false;

    public int getColor() {
        return color;
    }

    public int[] getColors() {
        return colors;
    }

    public float getScale() {
        return scale;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public boolean isFill() {
        return fill;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getTag() {
        return tag;
    }

    public String[] getStackLabels() {
        return stackLabels;
    }

    public LineDataSet.Mode getMode() {
        return mode;
    }

    public YAxis.AxisDependency getDependency() {
        return dependency;
    }

    public void setDependency(YAxis.AxisDependency dependency) {
        this.dependency = dependency;
    }

    public int getDependencyIndex() {
        return dependencyIndex;
    }

    public boolean isAxisVisible() {
        return axisVisible;
    }

    public boolean isUnitVisible() {
        return unitVisible;
    }
}
