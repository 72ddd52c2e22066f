/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

import java.util.ArrayList;
import java.util.List;

/** A bar series. A stacked entry counts from minus its negative sum to its positive sum. */
public class BarDataSet extends BarLineScatterCandleBubbleDataSet<BarEntry> implements IBarDataSet {

    private int mStackSize = 1;
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private float mBarBorderWidth = 0.0f;
    private int mBarBorderColor = Color.BLACK;
    private int mHighLightAlpha = 120;
    private String[] mStackLabels = new String[]{"Stack"};
    protected List<Fill> mFills = null;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
        mHighLightColor = Color.rgb(0, 0, 0);
        calcStackSize(mEntries);
    }

    private void calcStackSize(List<BarEntry> entries) {
        mStackSize = 1;
        if (entries == null) {
            return;
        }
        for (BarEntry e : entries) {
            if (e == null) {
                continue;
            }
            float[] vals = e.getYVals();
            if (vals != null && vals.length > mStackSize) {
                mStackSize = vals.length;
            }
        }
    }

    /**
     * For an entry whose y is NaN, this stub still widens the x range; MPAndroidChart's BarDataSet
     * leaves both the x and the y range unchanged for such an entry.
     */
    @Override
    protected void calcMinMax(BarEntry e) {
        if (e == null || Float.isNaN(e.getY())) {
            if (e != null) {
                calcMinMaxX(e);
            }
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
            if (-e.getNegativeSum() < mYMin) {
                mYMin = -e.getNegativeSum();
            }
            if (e.getPositiveSum() > mYMax) {
                mYMax = e.getPositiveSum();
            }
        }
        calcMinMaxX(e);
    }

    @Override
    protected void calcMinMaxY(BarEntry e) {
        if (e == null || Float.isNaN(e.getY())) {
            return;
        }
        float low = e.getYVals() == null ? e.getY() : -e.getNegativeSum();
        float high = e.getYVals() == null ? e.getY() : e.getPositiveSum();
        if (low < mYMin) {
            mYMin = low;
        }
        if (high > mYMax) {
            mYMax = high;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        calcStackSize(mEntries);
        super.notifyDataSetChanged();
    }

    @Override
    public int getStackSize() {
        return mStackSize;
    }

    @Override
    public boolean isStacked() {
        return mStackSize > 1;
    }

    @Override
    public int getBarShadowColor() {
        return mBarShadowColor;
    }

    public void setBarBorderWidth(float width) {
        mBarBorderWidth = width;
    }

    @Override
    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }

    public void setBarBorderColor(int color) {
        mBarBorderColor = color;
    }

    @Override
    public int getBarBorderColor() {
        return mBarBorderColor;
    }

    /** Alpha (0 to 255) of the highlight drawn over a bar. */
    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels;
    }

    @Override
    public String[] getStackLabels() {
        return mStackLabels;
    }

    @Override
    public List<Fill> getFills() {
        return mFills;
    }

    @Override
    public Fill getFill(int index) {
        return mFills.get(index % mFills.size());
    }

    public void setFills(List<Fill> fills) {
        mFills = fills;
    }

    public void setFills(Fill... fills) {
        mFills = new ArrayList<>();
        for (Fill f : fills) {
            mFills.add(f);
        }
    }
}
