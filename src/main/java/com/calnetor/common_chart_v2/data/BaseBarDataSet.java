/*
 * Bar data set that widens its x bounds by half a unit on each side, while keeping the unpadded
 * bounds for getDataXMin and getDataXMax. Its per-entry range calculation skips null and NaN
 * entries, which lets callers pad fixed-length series with NaN bars. initDefault runs from the
 * constructor to set highlight, left-axis and value-label defaults, and subclasses can extend it.
 * Optional paint styles and a dash effect are stored and exposed through getters.
 */
package com.calnetor.common_chart_v2.data;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.calnetor.common_chart.ChartConstant;
import com.calnetor.common_chart_v2.utils.NumberFormatUtils;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Keeps the library's bar data set behaviour but adds padded x bounds, NaN-tolerant range
 * calculation and extra style settings.
 */
public class BaseBarDataSet extends BarDataSet {

    private List<Paint.Style> barPaintStyles;

    private float mDataXMin; //因为bar要设置左右间距为0.5,所以这里保存真实的Xmin,Xmax
    private float mDataXMax;
    private boolean isStartZero = false; //是否强制bar从0开始绘制x
    private DashPathEffect mDashPathEffect = null;

    public BaseBarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
        initDefault();
    }

    @Override
    public void calcMinMax() {
        super.calcMinMax();
        mDataXMax = mXMax;
        mDataXMin = mXMin;
        // Example: entries with values at x 0 to 240 give data bounds 0 and 240 and padded bounds
        // -0.5 and 240.5.
        mXMax += 0.5;  //bar图控制左右间距
        mXMin -= 0.5;
    }

    @Override
    protected void calcMinMax(BarEntry e) {
        // Returning early keeps NaN padding slots out of both the y range and the x range, so the
        // x bounds cover only entries with values.
        if (e == null || Float.isNaN(e.getY())) {
            return;
        }

        if (e.getYVals() == null) {
            if (e.getY() < mYMin) {
                mYMin = e.getY();
            }
            if (e.getY() > mYMax) {
                mYMax = e.getY();
            }
        } else {
            // For stacked entries the negative sum counts toward the min and the positive sum toward the max.
            if (-e.getNegativeSum() < mYMin) {
                mYMin = -e.getNegativeSum();
            }
            if (e.getPositiveSum() > mYMax) {
                mYMax = e.getPositiveSum();
            }
        }
        calcMinMaxX(e);
    }

    protected void initDefault() {
        setHighlightEnabled(true);
        setHighLightAlpha(120);
        setAxisDependency(YAxis.AxisDependency.LEFT);
        setAxisDependencyIndex(0);
        setHighLightColor(ChartConstant.COLOR_H7);
        // Entries that are CommonBarEntry show their own yStr; any other entry is formatted from
        // its y value with a unit.
        setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            if (entry instanceof CommonBarEntry) {
                return ((CommonBarEntry) entry).getyStr();
            }
            return NumberFormatUtils.anyNumber2StringWithUnit(entry.getY());
        });
    }


    public boolean isStartZero() {
        return isStartZero;
    }

    public void setStartZero(boolean startZero) {
        isStartZero = startZero;
    }

    public float getDataXMax() {
        return mDataXMax;
    }

    public float getDataXMin() {
        return mDataXMin;
    }


    /**
     * Unlike the x getters, these return the library's y bounds directly because no padding is
     * applied to y.
     */
    public float getDataYMax() {
        return getYMax();
    }

    public float getDataYMin() {
        return getYMin();
    }

    public List<Paint.Style> getBarPaintStyles() {
        return barPaintStyles;
    }

    public void setBarPaintStyles(List<Paint.Style> barPaintStyles) {
        this.barPaintStyles = barPaintStyles;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        // The two lengths form a single dash-and-gap pattern; phase shifts where the pattern
        // starts.
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void disableDashedLine() {
        mDashPathEffect = null;
    }

    public boolean isDashedLineEnabled() {
        return mDashPathEffect != null;
    }

    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }
}
