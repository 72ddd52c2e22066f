/*
 * Maps a count to a chart scale from 6 to 20. Counts below 10 or above 80 are clamped, and the
 * others are truncated to a table key.
 */
package com.calnetor.iia.paper.morning.main.positivestrength.tab01.chart.helper;

import android.util.SparseArray;

import com.calnetor.common_chart.data.MPDataUtils;

public class DataScale {

    public static final float MAX_SCALE = 20;
    public static final float MIN_SCALE = 6;
    private SparseArray<Float> mScaleMap;


    /**
     * Values rise by 2 for each step of 10.
     */
    public DataScale() {
        mScaleMap = new SparseArray<>(8);
        mScaleMap.put(10, 6f);
        mScaleMap.put(20, 8f);
        mScaleMap.put(30, 10f);
        mScaleMap.put(40, 12f);
        mScaleMap.put(50, 14f);
        mScaleMap.put(60, 16f);
        mScaleMap.put(70, 18f);
        mScaleMap.put(80, 20f);
    }

    public float getScale(int order) {
        if (order < 10) {
            return MIN_SCALE;
        }
        if (order > 80) {
            return MAX_SCALE;
        }

        double power = MPDataUtils.getPower(order);
        // With a power of 1, 35 becomes 3 and then 30, which maps to 10. Any result that is not a
        // key falls back to MAX_SCALE.
        int roundDown = order / (int) Math.pow(10, power);
        int largeHalf = roundDown * (int) Math.pow(10, power);

        Float ret = mScaleMap.get(largeHalf);
        if (ret == null || ret.isNaN()) {
            ret = MAX_SCALE;
        }
        return ret;
    }
}
