package com.calnetor.iia_indic.bean;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.calnetor.irr.rrp_api.indic.bean.DataListResponse.IndicatorListDataInfoBean.DataInfoItemsBean.DataDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Several indicators on one chart: their common time axis (every timestamp of any of them, oldest
 * first) and, per indicator, its values placed on that axis as line and as bar entries (each
 * carrying its timestamp, which the marker shows).
 */
public class DataSlotChartBean {
    private final List<DataChartBean> mChartBeans;
    private final List<Long> mXLongVals = new ArrayList<>();
    private final List<List<Entry>> mEntryList = new ArrayList<>();
    private final List<List<BarEntry>> mBarEntryList = new ArrayList<>();

    public DataSlotChartBean(List<DataChartBean> chartBeans) {
        mChartBeans = chartBeans;
        TreeSet<Long> times = new TreeSet<>();
        for (DataChartBean bean : chartBeans) {
            for (DataDetailBean detail : bean.getDataDetails()) {
                times.add(detail.getTimestamp());
            }
        }
        mXLongVals.addAll(times);
        for (DataChartBean bean : chartBeans) {
            List<Entry> entries = new ArrayList<>();
            List<BarEntry> bars = new ArrayList<>();
            for (DataDetailBean detail : bean.getDataDetails()) {
                int x = mXLongVals.indexOf(detail.getTimestamp());
                entries.add(new Entry(x, (float) detail.getDataValue(), detail.getTimestamp()));
                bars.add(new BarEntry(x, (float) detail.getDataValue(), detail.getTimestamp()));
            }
            mEntryList.add(entries);
            mBarEntryList.add(bars);
        }
    }

    public List<DataChartBean> getChartBeans() {
        return mChartBeans;
    }

    public List<Long> getXLongVals() {
        return mXLongVals;
    }

    public List<List<Entry>> getEntryList() {
        return mEntryList;
    }

    public List<List<BarEntry>> getBarEntryList() {
        return mBarEntryList;
    }
}
