/*
 * Builds the sales chart's data from a WesternMedicalSaleChartBean: dataConvert appends one bar,
 * one line point and one label per period in list order, initMaxMinData registers the bars as
 * series 0 and the line as series 1, and WesternMedicalSaleWrapper.show reads the lists and ranges
 * through the getters.
 */
package com.calnetor.iia.search.main.common.chart.westmedical.sales;

import android.content.Context;

import com.calnetor.common_chart.loader.BaseDataLoader;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Turns a sales chart bean into its bars (the sales, series 0) and its line (the growth rate,
 * series 1), one x slot per period, and the periods' labels (yyyy-MM).
 */
public class WesternMedicalSaleLoader extends BaseDataLoader<WesternMedicalSaleChartBean> {

    private List<BarEntry> mSaleEntries;
    private List<Entry> mPctEntries;
    private List<String> mLabels;

    public WesternMedicalSaleLoader(Context context, WesternMedicalSaleChartBean data) {
        super(context, data);
    }

    @Override
    protected void initParams(Context context) {
        mSaleEntries = new ArrayList<>();
        mPctEntries = new ArrayList<>();
        mLabels = new ArrayList<>();
    }

    @Override
    protected void dataConvert(WesternMedicalSaleChartBean data) {
        // A null bean or a null info list leaves all three lists empty.
        if (data == null || data.getInfos() == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        for (WesternMedicalSaleChartBean.DataInfo info : data.getInfos()) {
            // x is the label count before this period is added, so bars, points and labels share
            // the indexes 0, 1, 2 however the timestamps are spaced.
            int x = mLabels.size();
            mSaleEntries.add(new BarEntry(x, info.getSale()));
            mPctEntries.add(new Entry(x, (float) info.getSalePct()));
            // Two periods in the same month get two slots with the same label.
            mLabels.add(format.format(new Date(info.getTs())));
        }
    }

    @Override
    protected MaxMin initMaxMinData() {
        return new MaxMin.Builder().addEntries(mSaleEntries, 0).addEntries(mPctEntries, 1).build();
    }

    public List<BarEntry> getSaleEntries() {
        return mSaleEntries;
    }

    public List<Entry> getPctEntries() {
        return mPctEntries;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public String getSaleUnit() {
        // The units come straight from the bean and are null when there is no bean.
        return getData() == null ? null : getData().getSaleUnit();
    }

    public String getPctUnit() {
        return getData() == null ? null : getData().getSlaePctUnit();
    }
}
