/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the bar under a touch on a horizontal bar chart: the touch's height gives the x value,
 * and a highlight's pixel is the bar end (its transformer takes (y, x) pairs); the distance
 * counted is the vertical one.
 */
public class HorizontalBarHighlighter extends ChartHighlighter<BarDataProvider> {

    public HorizontalBarHighlighter(BarDataProvider chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        MPPointD pos = getValsForTouch(y, x);
        return getHighlightForX((float) pos.y, y, x);
    }

    /** Values under the touch; x and y come swapped (y first) and are swapped back here. */
    @Override
    protected MPPointD getValsForTouch(float y, float x) {
        return super.getValsForTouch(x, y);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected List<Highlight> buildHighlights(IDataSet set, int dataSetIndex, float xVal, DataSet.Rounding rounding) {
        ArrayList<Highlight> highlights = new ArrayList<>();
        List<Entry> entries = set.getEntriesForXValue(xVal);
        if (entries.isEmpty()) {
            Entry closest = set.getEntryForXValue(xVal, Float.NaN, rounding);
            if (closest != null) {
                entries = set.getEntriesForXValue(closest.getX());
            }
        }
        for (Entry e : entries) {
            MPPointD pixels = mChart.getTransformer(set.getAxisDependency(), set.getAxisDependencyIndex())
                    .getPixelForValues(e.getY(), e.getX());
            // Kept as (vertical, horizontal) so that the distance to the swapped touch point holds.
            highlights.add(new Highlight(e.getX(), e.getY(), (float) pixels.y, (float) pixels.x,
                    dataSetIndex, set.getAxisDependency()));
        }
        return highlights;
    }
}
