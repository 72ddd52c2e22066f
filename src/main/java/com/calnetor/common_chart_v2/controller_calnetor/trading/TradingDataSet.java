/*
 * Turns a list of TimeSharingBean records into 241 bars of total volume or total value, placed on
 * an x axis that can be shifted so several such sets sit side by side. Each x is dataSetIndex *
 * 241 + i + xOffset, so the set index and offset chosen by the caller decide where this block
 * starts. The constructors store the list and placement, then build volume bars via
 * switchDataSet(0); switchDataSet(1) switches to total value. Missing slots become NaN bars, and
 * the last list element is kept for getLatestBean.
 */
package com.calnetor.common_chart_v2.controller_calnetor.trading;

import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean;
import com.calnetor.common_chart_v2.data.BaseBarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class TradingDataSet extends BaseBarDataSet {

    private List<TimeSharingBean> list;

    /**
     * Position of this block among consecutive blocks; each block spans MAX_COUNT x units.
     */
    private int dataSetIndex = 0;
    private int xOffset = 0;
    private TimeSharingBean latestBean = null;
    /**
     * Fixed slot count per block; records beyond index 240 get no bar.
     */
    private static final int MAX_COUNT = 241;

    public TradingDataSet(List<TimeSharingBean> list) {
        super(new ArrayList<BarEntry>(), "成交");
        this.list = list;
        switchDataSet(0);
        notifyDataSetChanged();
    }

    public TradingDataSet(List<TimeSharingBean> list, int dataSetIndex, int xOffset) {
        super(new ArrayList<BarEntry>(), "成交");
        this.list = list;
        this.dataSetIndex = dataSetIndex;
        this.xOffset = xOffset;
        switchDataSet(0);
        notifyDataSetChanged();
    }

    private List<BarEntry> setVolumeData(List<TimeSharingBean> list) {
        List<BarEntry> entries = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            //如果有数据,
            int max = MAX_COUNT;
            int listSize = list.size();
            for (int i = 0; i < max; i++) {
                TimeSharingBean bean = listSize > i ? list.get(i) : null;
                // Example: dataSetIndex 2, xOffset 5 and i 0 give 2 * 241 + 0 + 5 = 487.
                int xValue = dataSetIndex * max + i + xOffset;
                if (bean != null) {
                    entries.add(new BarEntry(xValue, (float)bean.getTotalVolume(), bean));
                } else {
                    entries.add(new BarEntry(xValue, Float.NaN));
                }
            }
            // Taken from the end of the list, so with more than 241 records it is a record that
            // has no bar.
            latestBean = list.get(list.size() - 1);
        } else {
            //如果没有数据,也要这样处理
            int max = MAX_COUNT;
            for (int i = 0; i < max; i++) {
                int xValue = dataSetIndex * max + i + xOffset;
                entries.add(new BarEntry(xValue, Float.NaN));
            }
        }
        return entries;
    }

    private List<BarEntry> setValueData(List<TimeSharingBean> list) {
        List<BarEntry> entries = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            //如果有数据,
            int max = MAX_COUNT;
            int listSize = list.size();
            for (int i = 0; i < max; i++) {
                TimeSharingBean bean = listSize > i ? list.get(i) : null;
                int xValue = dataSetIndex * max + i + xOffset;
                if (bean != null) {
                    entries.add(new BarEntry(xValue, (float)bean.getTotalValue(), bean));
                } else {
                    entries.add(new BarEntry(xValue, Float.NaN));
                }
            }
            latestBean = list.get(list.size() - 1);
        } else {
            //如果没有数据,也要这样处理
            int max = MAX_COUNT;
            for (int i = 0; i < max; i++) {
                int xValue = dataSetIndex * max + i + xOffset;
                entries.add(new BarEntry(xValue, Float.NaN));
            }
        }
        return entries;
    }

    /**
     * Type 0 selects total volume and 1 selects total value; other values keep the current entries
     * but still notify.
     */
    public void switchDataSet(int type) {
        switch (type) {
            case 0:
                mEntries = setVolumeData(list);
                break;
            case 1:
                mEntries = setValueData(list);
                break;
        }
        notifyDataSetChanged();
    }

    public TimeSharingBean getLatestBean() {
        return latestBean;
    }
}
