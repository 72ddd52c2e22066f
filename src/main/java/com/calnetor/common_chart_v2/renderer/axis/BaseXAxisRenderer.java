package com.calnetor.common_chart_v2.renderer.axis;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * The x axis renderer of the charts that keep the entries their labels come from; the entries are
 * handed in again whenever the data changes.
 */
public class BaseXAxisRenderer extends BaseXAxisRenderer2 {

    protected List<Entry> mEntryList;

    public BaseXAxisRenderer(BarLineChartBase chart) {
        super(chart);
    }

    public void setEntryList(List<Entry> entryList) {
        mEntryList = entryList;
    }

    public List<Entry> getEntryList() {
        return mEntryList;
    }
}
