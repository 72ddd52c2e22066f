/*
 * Turns the competing-series response into lines for the detail screen's first chart. dataConvert
 * copies the period and series names and parses each series' sales strings into entries.
 * initMaxMinData then hands each line to MaxMin with its line index. The three lists are created
 * in initParams and read by the chart through the getters.
 */
package com.calnetor.iia.search.main.typecast.blocklist.car.detail.model;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapAutomobileInfoProto.KMapAutomobileCompetitiveProductsInfo;
import com.calnetor.common_chart.loader.BaseDataLoader;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * The competing series' sales: one line per series (rows, also the legend), one point per period
 * (cols); a value that is not a number is left out.
 */
public class CompareModelDataLoader extends BaseDataLoader<KMapAutomobileCompetitiveProductsInfo> {

    private List<String> mLegendList;
    private List<String> mDateList;
    private List<List<Entry>> mLines;

    public CompareModelDataLoader(Context context, KMapAutomobileCompetitiveProductsInfo data) {
        super(context, data);
    }

    @Override
    protected void initParams(Context context) {
        mLegendList = new ArrayList<>();
        mDateList = new ArrayList<>();
        mLines = new ArrayList<>();
    }

    @Override
    protected void dataConvert(KMapAutomobileCompetitiveProductsInfo data) {
        // A null message leaves all three lists empty; the lists must already exist here, which is
        // why initParams creates them.
        if (data == null) {
            return;
        }
        mDateList.addAll(data.getColsList());
        mLegendList.addAll(data.getRowsList());
        for (KMapAutomobileCompetitiveProductsInfo.SalesInfo salesInfo : data.getSalesInfoList()) {
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < salesInfo.getSalesValueCount(); i++) {
                try {
                    // x is the period index, not the count of kept points, so a skipped value
                    // leaves a gap instead of shifting later points. For example, values "10",
                    // "-", "12" give entries (0, 10) and (2, 12), both still aligned with
                    // mDateList.
                    entries.add(new Entry(i, Float.parseFloat(salesInfo.getSalesValue(i))));
                } catch (NumberFormatException ignored) {
                    // no value for this period
                }
            }
            // A series with no parsable value still adds an empty line, so line i stays matched to
            // sales info i.
            mLines.add(entries);
        }
    }

    @Override
    protected MaxMin initMaxMinData() {
        MaxMin.Builder builder = new MaxMin.Builder();
        for (int i = 0; i < mLines.size(); i++) {
            // Each line is passed with its index so that MaxMin can tell the lines apart.
            builder.addEntries(mLines.get(i), i);
        }
        return builder.build();
    }

    public List<String> getLegendList() {
        return mLegendList;
    }

    public List<String> getDateList() {
        return mDateList;
    }

    public List<List<Entry>> getLines() {
        return mLines;
    }
}
