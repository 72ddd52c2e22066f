package com.calnetor.common_chart.data;

/**
 * A maximum and a minimum, e.g. an axis range; the ceiling and floor give whole-number bounds
 * that still hold the values.
 */
public class MPMaxMinPairs {

    private float mMax;
    private float mMin;

    public MPMaxMinPairs(float max, float min) {
        mMax = max;
        mMin = min;
    }

    public float getMax() {
        return mMax;
    }

    public float getMin() {
        return mMin;
    }

    public float getCeilMax() {
        return (float) Math.ceil(mMax);
    }

    public float getFloorMin() {
        return (float) Math.floor(mMin);
    }
}
