/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

/** A scatter series drawn as squares of one size. */
public class ScatterDataSet extends LineScatterCandleRadarDataSet<Entry> implements IScatterDataSet {

    private float mShapeSize = 15f;

    public ScatterDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    @Override
    public float getScatterShapeSize() {
        return mShapeSize;
    }
}
