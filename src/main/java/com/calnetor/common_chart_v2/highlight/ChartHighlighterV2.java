package com.calnetor.common_chart_v2.highlight;

import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;

import java.util.List;

/**
 * Highlighter that follows the finger along x alone: of the entries nearest the touched x value it
 * takes the one nearest in x, however far the finger is from its y, and skips entries without a
 * value (NaN placeholders).
 */
public class ChartHighlighterV2 extends ChartHighlighter<BarLineScatterCandleBubbleDataProvider> {

    public ChartHighlighterV2(BarLineScatterCandleBubbleDataProvider chart) {
        super(chart);
    }

    @Override
    public Highlight getClosestHighlightByPixel(List<Highlight> closestValues, float x, float y, float minSelectionDistance) {
        Highlight closest = null;
        float distance = Float.MAX_VALUE;
        for (Highlight high : closestValues) {
            if (Float.isNaN(high.getY())) {
                continue;
            }
            float d = Math.abs(x - high.getXPx());
            if (d < distance) {
                distance = d;
                closest = high;
            }
        }
        return closest;
    }
}
