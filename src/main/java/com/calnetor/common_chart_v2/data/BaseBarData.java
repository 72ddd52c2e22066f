/*
 * Bar data that remembers whether groupBars has been called, so callers can ask isGroupBars. The
 * flag is set before delegating and nothing here clears it.
 */
package com.calnetor.common_chart_v2.data;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BaseBarData extends BarData {

    private boolean groupBars = false;

    public BaseBarData() {
        super();
    }

    public BaseBarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public BaseBarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    @Override
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        groupBars = true;
        super.groupBars(fromX, groupSpace, barSpace);
    }

    public boolean isGroupBars() {
        return groupBars;
    }

}
