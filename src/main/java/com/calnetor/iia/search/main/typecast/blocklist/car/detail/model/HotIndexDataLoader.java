/*
 * Turns a dated sales-and-raters message into two lines for the detail screen's second chart.
 * dataConvert copies the dates and builds one entry per value for each line. initMaxMinData hands
 * both lines to MaxMin under indexes 0 and 1, and the getters give the chart the dates and lines.
 * The Baidu index uses this class too, arriving as raters values only.
 */
package com.calnetor.iia.search.main.typecast.blocklist.car.detail.model;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapAutomobileInfoProto.KMapAutomobileForumRatersWithSalesInfos;
import com.calnetor.common_chart.loader.BaseDataLoader;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * The model's monthly sales with its forum raters (its hot index), one point per period
 * (dateString): line 0 the sales, line 1 the raters.
 */
public class HotIndexDataLoader extends BaseDataLoader<KMapAutomobileForumRatersWithSalesInfos> {

    private List<String> mDateList;
    private List<Entry> mSalesEntries;
    private List<Entry> mHotEntries;

    public HotIndexDataLoader(Context context, KMapAutomobileForumRatersWithSalesInfos data) {
        super(context, data);
    }

    @Override
    protected void initParams(Context context) {
        mDateList = new ArrayList<>();
        mSalesEntries = new ArrayList<>();
        mHotEntries = new ArrayList<>();
    }

    @Override
    protected void dataConvert(KMapAutomobileForumRatersWithSalesInfos data) {
        // A null message leaves the lists empty; the empty default message that the presenter
        // sends on failure has the same result.
        if (data == null) {
            return;
        }
        mDateList.addAll(data.getDateStringList());
        // Point i gets x = i, its index into mDateList. The two lines are built separately, so
        // their lengths can differ: for example, 12 dates with 0 sales values and 12 raters values
        // give an empty sales line and a full raters line.
        for (int i = 0; i < data.getSalesInfosValueCount(); i++) {
            mSalesEntries.add(new Entry(i, data.getSalesInfosValue(i)));
        }
        for (int i = 0; i < data.getForumRatersValueCount(); i++) {
            mHotEntries.add(new Entry(i, data.getForumRatersValue(i)));
        }
    }

    @Override
    protected MaxMin initMaxMinData() {
        return new MaxMin.Builder().addEntries(mSalesEntries, 0).addEntries(mHotEntries, 1).build();
    }

    public List<String> getDateList() {
        return mDateList;
    }

    public List<Entry> getSalesEntries() {
        return mSalesEntries;
    }

    public List<Entry> getHotEntries() {
        return mHotEntries;
    }
}
