/*
 * An X axis that also stores a sparse array of string labels keyed by integer, returned exactly as
 * it was last set.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.axis;

import android.util.SparseArray;

import com.github.mikephil.charting.components.XAxis;

public class BaseXAxis extends XAxis {

    private android.util.SparseArray<String> mLabels;

    public SparseArray<String> getLabels() {
        return mLabels;
    }

    public void setLabels(SparseArray<String> labels) {
        mLabels = labels;
    }

}
