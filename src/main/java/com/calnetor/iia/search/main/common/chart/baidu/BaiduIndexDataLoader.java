package com.calnetor.iia.search.main.common.chart.baidu;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapBasicInfoProto;
import com.calnetor.common_chart.loader.BaseDataLoader;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the Baidu index reply (one value per day) into the chart's line: the x of each point is its
 * position, the y its index value; the days are kept for the x axis labels.
 */
public class BaiduIndexDataLoader extends BaseDataLoader<KMapBasicInfoProto.KMapBaiduIndexInfo> {

    private List<Entry> mEntries;
    private List<Long> mDates;

    public BaiduIndexDataLoader(Context context, KMapBasicInfoProto.KMapBaiduIndexInfo data) {
        super(context, data);
    }

    @Override
    protected void initParams(Context context) {
        mEntries = new ArrayList<>();
        mDates = new ArrayList<>();
    }

    @Override
    protected void dataConvert(KMapBasicInfoProto.KMapBaiduIndexInfo data) {
        if (data == null) {
            return;
        }
        for (KMapBasicInfoProto.KMapBaiduIndexInfo.Values value : data.getValuesList()) {
            Entry entry = new Entry(mEntries.size(), value.getValue());
            entry.setData(value.getCurrDate());
            mEntries.add(entry);
            mDates.add(value.getCurrDate());
        }
    }

    @Override
    protected MaxMin initMaxMinData() {
        return new MaxMin.Builder().addEntries(mEntries, 0).build();
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public List<Long> getDates() {
        return mDates;
    }
}
