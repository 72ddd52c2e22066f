/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

/** One polygon of a radar chart: the i-th entry sits on the i-th spoke. */
public class RadarDataSet extends LineRadarDataSet<RadarEntry> implements IRadarDataSet {

    public RadarDataSet(List<RadarEntry> values, String label) {
        super(values, label);
    }
}
