/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** A bar; with several values (a stack) its y is their sum. */
public class BarEntry extends Entry {

    private float[] mYVals;
    private float mNegativeSum;
    private float mPositiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }

    public BarEntry(float x, float y, Drawable icon, Object data) {
        super(x, y, icon, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, calcSum(vals));
        mYVals = vals;
        calcPosNegSum();
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, calcSum(vals), data);
        mYVals = vals;
        calcPosNegSum();
    }

    public BarEntry(float x, float[] vals, Drawable icon) {
        super(x, calcSum(vals), icon);
        mYVals = vals;
        calcPosNegSum();
    }

    @Override
    public BarEntry copy() {
        BarEntry copied = new BarEntry(getX(), getY(), getData());
        copied.setIcon(getIcon());
        copied.setVals(mYVals);
        return copied;
    }

    public float[] getYVals() {
        return mYVals;
    }

    public void setVals(float[] vals) {
        mYVals = vals;
        // With a null array this stub keeps y as it was, while MPAndroidChart's setVals sets y to
        // the sum (0 for null). This stub also keeps no per-value ranges, which the library
        // rebuilds here.
        if (vals != null) {
            setY(calcSum(vals));
        }
        calcPosNegSum();
    }

    public boolean isStacked() {
        return mYVals != null;
    }

    public float getNegativeSum() {
        return mNegativeSum;
    }

    public float getPositiveSum() {
        return mPositiveSum;
    }

    private void calcPosNegSum() {
        if (mYVals == null) {
            mNegativeSum = 0;
            mPositiveSum = 0;
            return;
        }
        float sumNeg = 0f;
        float sumPos = 0f;
        for (float f : mYVals) {
            if (f <= 0f) {
                sumNeg += Math.abs(f);
            } else {
                sumPos += f;
            }
        }
        mNegativeSum = sumNeg;
        mPositiveSum = sumPos;
    }

    private static float calcSum(float[] vals) {
        if (vals == null) {
            return 0f;
        }
        float sum = 0f;
        for (float f : vals) {
            sum += f;
        }
        return sum;
    }
}
