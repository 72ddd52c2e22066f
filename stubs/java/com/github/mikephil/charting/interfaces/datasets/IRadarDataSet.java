/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

/** One polygon of a radar (web) chart. */
public interface IRadarDataSet extends ILineRadarDataSet<RadarEntry> {
}
