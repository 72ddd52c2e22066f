/*
 * Builds a bar data set of exactly size bars from a list of TimeSharingBean records, plotting
 * either each record's total volume or its total value. The constructor stores the list and size,
 * then calls switchDataSet(0) so volume bars are shown first. switchDataSet(1) rebuilds the
 * entries from the same list using total value. Both builders fill positions beyond the list with
 * NaN bars so the number of slots stays fixed, and both record the list's last element for
 * getLatestBean.
 */
package com.calnetor.common_chart_v2.controller_calnetor.trading;

import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean;
import com.calnetor.common_chart_v2.data.BaseBarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class CallAuctionBarDataSet extends BaseBarDataSet {

    private List<TimeSharingBean> list;
    /**
     * Number of bar slots to emit, whatever the list length; records past this index get no bar.
     */
    private int size = 0;
    private TimeSharingBean latestBean = null;

    public CallAuctionBarDataSet(List<TimeSharingBean> list, int size) {
        super(new ArrayList<BarEntry>(), "成交集合竞价");
        this.list = list;
        this.size = size;
        switchDataSet(0);
        notifyDataSetChanged();
    }

    @Override
    protected void initDefault() {
        super.initDefault();
    }

    private List<BarEntry> setVolumeData(List<TimeSharingBean> list) {
        List<BarEntry> entries = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            //如果有数据,
            int max = size;
            int listSize = list.size();
            for (int i = 0; i < max; i++) {
                // Example: with size 3 and a list of 2 records, i = 2 yields null and a NaN bar at
                // x = 2, which BaseBarDataSet leaves out of its min/max calculation.
                TimeSharingBean bean = listSize > i ? list.get(i) : null;
                if (bean != null) {
                    entries.add(new BarEntry(i, (float)bean.getTotalVolume(), bean));
                } else {
                    entries.add(new BarEntry(i, Float.NaN));
                }
            }
            // Taken from the end of the list, not from index size - 1, so when the list is longer
            // than size this is a record that has no bar.
            latestBean = list.get(list.size() - 1);
        } else {
            //如果没有数据,也要这样处理
            int max = size;
            for (int i = 0; i < max; i++) {
                entries.add(new BarEntry(i, Float.NaN));
            }
        }
        return entries;
    }

    private List<BarEntry> setValueData(List<TimeSharingBean> list) {
        List<BarEntry> entries = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            //如果有数据,
            int max = size;
            int listSize = list.size();
            for (int i = 0; i < max; i++) {
                TimeSharingBean bean = listSize > i ? list.get(i) : null;
                if (bean != null) {
                    entries.add(new BarEntry(i, (float)bean.getTotalValue(), bean));
                } else {
                    entries.add(new BarEntry(i, Float.NaN));
                }
            }
            latestBean = list.get(list.size() - 1);
        } else {
            //如果没有数据,也要这样处理
            int max = size;
            for (int i = 0; i < max; i++) {
                entries.add(new BarEntry(i, Float.NaN));
            }
        }
        return entries;
    }

    /**
     * Type 0 selects total volume and 1 selects total value; any other type leaves the current
     * entries as they are but still notifies.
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
