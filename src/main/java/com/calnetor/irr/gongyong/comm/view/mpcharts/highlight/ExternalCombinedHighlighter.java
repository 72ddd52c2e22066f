/*
 * Finds chart highlights at an x value across every data object of a combined chart, so each kind
 * of data set reports its nearest entries together. It overrides the library's combined
 * highlighter lookup, walking each data object and each of its data sets and stamping every result
 * with the index of the data object it came from.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.highlight;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.highlight.CombinedHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.CombinedDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

@SuppressWarnings("rawtypes")
public class ExternalCombinedHighlighter extends CombinedHighlighter {

    public ExternalCombinedHighlighter(CombinedDataProvider chart,
                                       BarDataProvider barChart) {
        super(chart, barChart);
    }

    @Override
    protected List<Highlight> getHighlightsAtXValue(float xVal, float x, float y) {
        // The buffer is reused and returned as is, so it is cleared first; a list kept from an
        // earlier call gets replaced.
        mHighlightBuffer.clear();

        List<BarLineScatterCandleBubbleData> allData = mChart.getCombinedData().getAllData();

        for (int i = 0; i < allData.size(); i++) {
            final int dataCount = allData.get(i).getDataSetCount();
            for (int j = 0; j < dataCount; j++) {
                IDataSet set = allData.get(i).getDataSetByIndex(j);

                if (!set.isHighlightEnabled())
                    continue;
                // j is the data set's index within its own data object, and CLOSEST picks the
                // entries nearest xVal when none sits exactly there.
                final List<Highlight> highlights = buildHighlights(set, j, xVal, DataSet.Rounding.CLOSEST);
                for (Highlight h : highlights) {
                    // Records which data object (i) the highlight belongs to, since j alone
                    // repeats across data objects.
                    h.setDataIndex(i);
                    mHighlightBuffer.add(h);
                }
            }
        }

        return mHighlightBuffer;
    }
}
