package com.calnetor.common_chart.highlight;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.ArrayList;
import java.util.List;

/**
 * The highlights of a chart at an x value: one per highlightable data set that has a value at
 * exactly that x (a set with no entry there, or only a NaN placeholder, gets none). Linked
 * charts share their x values, so one x highlights the same slot in each.
 */
public class HighlightHelper {

    private HighlightHelper() {
    }

    public static Highlight[] getHighlightsForEvent(Chart chart, Entry e) {
        return e == null ? null : getHighlightsForEvent(chart, e.getX(), e.getY());
    }

    public static Highlight[] getHighlightsForEvent(Chart[] charts, Entry e) {
        return e == null ? null : getHighlightsForEvent(charts, e.getX(), e.getY());
    }

    /** The highlights of every chart at x, together; null when there are none. */
    public static Highlight[] getHighlightsForEvent(Chart[] charts, float x, float y) {
        if (charts == null) {
            return null;
        }
        List<Highlight> list = new ArrayList<>();
        for (Chart chart : charts) {
            Highlight[] highlights = getHighlightsForEvent(chart, x, y);
            if (highlights != null) {
                for (Highlight highlight : highlights) {
                    list.add(highlight);
                }
            }
        }
        return list.isEmpty() ? null : list.toArray(new Highlight[0]);
    }

    /** The chart's highlights at x; null when it has none there. */
    public static Highlight[] getHighlightsForEvent(Chart chart, float x, float y) {
        if (chart == null || chart.getData() == null) {
            return null;
        }
        List<Highlight> list = new ArrayList<>();
        List<ChartData> parts = getParts(chart.getData());
        for (int dataIndex = 0; dataIndex < parts.size(); dataIndex++) {
            ChartData part = parts.get(dataIndex);
            for (int setIndex = 0; setIndex < part.getDataSetCount(); setIndex++) {
                IDataSet set = part.getDataSetByIndex(setIndex);
                if (!set.isHighlightEnabled()) {
                    continue;
                }
                Entry entry = set.getEntryForXValue(x, Float.NaN);
                if (entry == null || entry.getX() != x || Float.isNaN(entry.getY())) {
                    continue;
                }
                Highlight highlight = new Highlight(x, entry.getY(), setIndex);
                highlight.setDataIndex(dataIndex);
                if (chart instanceof BarLineChartBase) {
                    MPPointD px = ((BarLineChartBase) chart).getPixelForValues(x, entry.getY(),
                            set.getAxisDependency(), set.getAxisDependencyIndex());
                    highlight.setDraw((float) px.x, (float) px.y);
                }
                list.add(highlight);
            }
        }
        return list.isEmpty() ? null : list.toArray(new Highlight[0]);
    }

    /**
     * The chart's highlights at the x value nearest to the touch's x pixel. With checkNaN only
     * x values that hold a real (not NaN) value in some data set are candidates.
     */
    public static Highlight[] getHighlightsForTouch(BarLineChartBase chart, float touchX, boolean checkNaN) {
        if (chart == null || chart.getData() == null) {
            return null;
        }
        float[] px = new float[2];
        float minDistance = Float.MAX_VALUE;
        Entry nearest = null;
        for (ChartData part : getParts(chart.getData())) {
            for (int i = 0; i < part.getDataSetCount(); i++) {
                IDataSet set = part.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry entry = set.getEntryForIndex(j);
                    if (checkNaN && Float.isNaN(entry.getY())) {
                        continue;
                    }
                    px[0] = entry.getX();
                    px[1] = 0f;
                    chart.getTransformer(set.getAxisDependency(), set.getAxisDependencyIndex()).pointValuesToPixel(px);
                    float distance = Math.abs(touchX - px[0]);
                    if (distance < minDistance) {
                        minDistance = distance;
                        nearest = entry;
                    }
                }
            }
        }
        return nearest == null ? null : getHighlightsForEvent(chart, nearest.getX(), nearest.getY());
    }

    private static List<ChartData> getParts(ChartData data) {
        List<ChartData> parts = new ArrayList<>();
        if (data instanceof CombinedData) {
            for (BarLineScatterCandleBubbleData part : ((CombinedData) data).getAllData()) {
                parts.add(part);
            }
        } else {
            parts.add(data);
        }
        return parts;
    }
}
