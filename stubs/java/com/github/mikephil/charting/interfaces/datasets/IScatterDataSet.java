/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** A scatter series drawn as shapes of one size. */
public interface IScatterDataSet extends ILineScatterCandleRadarDataSet<Entry> {

    float getScatterShapeSize();
}
