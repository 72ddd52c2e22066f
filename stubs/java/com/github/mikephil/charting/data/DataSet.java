/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A series of entries sorted by x, with its value range and its drawing settings. Entries whose
 * y is NaN are placeholders: they widen the x range but take no part in the y range.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    /** Which entry an x lookup answers with when no entry sits exactly at the x value. */
    public enum Rounding {
        UP,
        DOWN,
        CLOSEST,
    }

    protected List<T> mEntries;

    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;

    protected List<Integer> mColors;
    protected List<Integer> mValueColors;
    private String mLabel = "DataSet";
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected int mAxisDependencyIndex = 0;
    /** Dash of the legend's line form; null draws it solid. */
    protected DashPathEffect mFormLineDashEffect = null;
    protected boolean mHighlightEnabled = true;
    protected transient IValueFormatter mValueFormatter;
    protected Typeface mValueTypeface;
    protected boolean mDrawValues = true;
    protected boolean mDrawIcons = true;
    protected float mValueTextSize = 17f;
    protected boolean mVisible = true;

    public DataSet(List<T> values, String label) {
        mColors = new ArrayList<>();
        mValueColors = new ArrayList<>();
        mColors.add(Color.rgb(140, 234, 255));
        mValueColors.add(Color.BLACK);
        mLabel = label;
        mEntries = values;
        if (mEntries == null) {
            mEntries = new ArrayList<>();
        }
        calcMinMax();
    }

    // ---- range ----

    @Override
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        if (mEntries == null || mEntries.isEmpty()) {
            return;
        }
        for (T e : mEntries) {
            calcMinMax(e);
        }
    }

    @Override
    public void calcMinMaxY(float fromX, float toX) {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        if (mEntries == null || mEntries.isEmpty()) {
            return;
        }
        int indexFrom = getEntryIndex(fromX, Float.NaN, Rounding.DOWN);
        int indexTo = getEntryIndex(toX, Float.NaN, Rounding.UP);
        for (int i = indexFrom; i <= indexTo; i++) {
            calcMinMaxY(mEntries.get(i));
        }
    }

    protected void calcMinMax(T e) {
        if (e == null) {
            return;
        }
        calcMinMaxX(e);
        calcMinMaxY(e);
    }

    protected void calcMinMaxX(T e) {
        if (e.getX() < mXMin) {
            mXMin = e.getX();
        }
        if (e.getX() > mXMax) {
            mXMax = e.getX();
        }
    }

    protected void calcMinMaxY(T e) {
        if (Float.isNaN(e.getY())) {
            return;
        }
        if (e.getY() < mYMin) {
            mYMin = e.getY();
        }
        if (e.getY() > mYMax) {
            mYMax = e.getY();
        }
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }

    public void notifyDataSetChanged() {
        calcMinMax();
    }

    // ---- entries ----

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    public List<T> getValues() {
        return mEntries;
    }

    public List<T> getEntries() {
        return mEntries;
    }

    /**
     * A null list is swapped for a new empty list in this stub, whereas the library's setEntries
     * stores the argument as given before recomputing the range.
     */
    public void setValues(List<T> values) {
        mEntries = values == null ? new ArrayList<T>() : values;
        notifyDataSetChanged();
    }

    public void setEntries(List<T> entries) {
        setValues(entries);
    }

    @Override
    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    @Override
    public boolean addEntry(T e) {
        if (e == null) {
            return false;
        }
        if (mEntries == null) {
            mEntries = new ArrayList<>();
        }
        calcMinMax(e);
        return mEntries.add(e);
    }

    @Override
    public void clear() {
        mEntries.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean contains(T e) {
        for (T entry : mEntries) {
            if (entry.equals(e)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getEntryIndex(Entry e) {
        return mEntries.indexOf(e);
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY, Rounding rounding) {
        int index = getEntryIndex(xValue, closestToY, rounding);
        if (index > -1) {
            return mEntries.get(index);
        }
        return null;
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        return getEntryForXValue(xValue, closestToY, Rounding.CLOSEST);
    }

    /**
     * The index of the entry nearest to xValue (binary search over the x-sorted entries), moved
     * up or down by the rounding when no entry sits exactly there. Among entries sharing that x,
     * the one whose y is nearest closestToY is taken unless closestToY is NaN.
     */
    @Override
    public int getEntryIndex(float xValue, float closestToY, Rounding rounding) {
        if (mEntries == null || mEntries.isEmpty()) {
            return -1;
        }
        int low = 0;
        int high = mEntries.size() - 1;
        int closest = high;
        while (low < high) {
            int m = (low + high) / 2;
            final float d1 = mEntries.get(m).getX() - xValue;
            final float d2 = mEntries.get(m + 1).getX() - xValue;
            final float ad1 = Math.abs(d1);
            final float ad2 = Math.abs(d2);
            if (ad2 < ad1) {
                low = m + 1;
            } else if (ad1 < ad2) {
                high = m;
            } else if (d1 >= 0.0) {
                high = m;
            } else {
                low = m + 1;
            }
            closest = high;
        }
        final float closestX = mEntries.get(closest).getX();
        if (rounding == Rounding.UP) {
            if (closestX < xValue && closest < mEntries.size() - 1) {
                ++closest;
            }
        } else if (rounding == Rounding.DOWN) {
            if (closestX > xValue && closest > 0) {
                --closest;
            }
        }
        if (!Float.isNaN(closestToY)) {
            final float foundX = mEntries.get(closest).getX();
            while (closest > 0 && mEntries.get(closest - 1).getX() == foundX) {
                closest -= 1;
            }
            float closestYValue = mEntries.get(closest).getY();
            int closestYIndex = closest;
            while (true) {
                closest += 1;
                if (closest >= mEntries.size()) {
                    break;
                }
                final Entry value = mEntries.get(closest);
                if (value.getX() != foundX) {
                    break;
                }
                if (Math.abs(value.getY() - closestToY) < Math.abs(closestYValue - closestToY)) {
                    closestYValue = value.getY();
                    closestYIndex = closest;
                }
            }
            closest = closestYIndex;
        }
        return closest;
    }

    /** Every entry whose x equals xValue. */
    @Override
    public List<T> getEntriesForXValue(float xValue) {
        List<T> entries = new ArrayList<>();
        int low = 0;
        int high = mEntries.size() - 1;
        while (low <= high) {
            int m = (high + low) / 2;
            T entry = mEntries.get(m);
            if (xValue == entry.getX()) {
                while (m > 0 && mEntries.get(m - 1).getX() == xValue) {
                    m--;
                }
                high = mEntries.size();
                for (; m < high; m++) {
                    entry = mEntries.get(m);
                    if (entry.getX() == xValue) {
                        entries.add(entry);
                    } else {
                        break;
                    }
                }
                break;
            } else if (xValue > entry.getX()) {
                low = m + 1;
            } else {
                high = m - 1;
            }
        }
        return entries;
    }

    // ---- label and axis ----

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public void setLabel(String label) {
        mLabel = label;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    @Override
    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public int getAxisDependencyIndex() {
        return mAxisDependencyIndex;
    }

    @Override
    public void setAxisDependencyIndex(int index) {
        mAxisDependencyIndex = index;
    }

    // ---- colours ----

    @Override
    public List<Integer> getColors() {
        return mColors;
    }

    @Override
    public int getColor() {
        return mColors.get(0);
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int c : colors) {
            mColors.add(c);
        }
    }

    public void setColor(int color) {
        resetColors();
        mColors.add(color);
    }

    /** The colour with an alpha (0 to 255) applied. */
    public void setColor(int color, int alpha) {
        setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public void resetColors() {
        if (mColors == null) {
            mColors = new ArrayList<>();
        }
        mColors.clear();
    }

    // ---- values drawn on the chart ----

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    @Override
    public void setValueFormatter(IValueFormatter f) {
        if (f != null) {
            mValueFormatter = f;
        }
    }

    @Override
    public IValueFormatter getValueFormatter() {
        if (needsFormatter()) {
            return Utils.getDefaultValueFormatter();
        }
        return mValueFormatter;
    }

    @Override
    public boolean needsFormatter() {
        return mValueFormatter == null;
    }

    @Override
    public void setValueTextColor(int color) {
        mValueColors.clear();
        mValueColors.add(color);
    }

    @Override
    public void setValueTextColors(List<Integer> colors) {
        mValueColors = colors;
    }

    @Override
    public void setValueTypeface(Typeface tf) {
        mValueTypeface = tf;
    }

    @Override
    public void setValueTextSize(float size) {
        mValueTextSize = Utils.convertDpToPixel(size);
    }

    @Override
    public int getValueTextColor() {
        return mValueColors.get(0);
    }

    @Override
    public int getValueTextColor(int index) {
        return mValueColors.get(index % mValueColors.size());
    }

    @Override
    public Typeface getValueTypeface() {
        return mValueTypeface;
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    @Override
    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    @Override
    public boolean isDrawIconsEnabled() {
        return mDrawIcons;
    }

    @Override
    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    /**
     * This stub appends the colour list after the entry count, whereas the library's toString
     * appends each entry's own string instead.
     */
    @Override
    public String toString() {
        return "DataSet, label: " + mLabel + ", entries: " + mEntries.size()
                + (mColors == null ? "" : ", colors: " + Arrays.toString(mColors.toArray()));
    }

    public DashPathEffect getFormLineDashEffect() {
        return mFormLineDashEffect;
    }
}
