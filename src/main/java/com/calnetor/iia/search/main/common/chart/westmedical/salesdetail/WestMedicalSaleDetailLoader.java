package com.calnetor.iia.search.main.common.chart.westmedical.salesdetail;

import android.content.Context;

import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.salesDetail.WesternSalesDetailBean;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a sales detail (a company's or a medicine's sales by year) into the chart's bars (sales in
 * 万元, series 0) and line (its share in %, series 1), one x slot per year of the years list; a
 * year without a value (the lowest double) gets no point.
 */
public class WestMedicalSaleDetailLoader extends BaseDataLoader<WesternSalesDetailBean> {

    private static final double NO_VALUE = -8.98846567431158e+307;

    private List<BarEntry> mSaleEntries;
    private List<Entry> mPctEntries;
    private List<String> mLabels;

    public WestMedicalSaleDetailLoader(Context context, WesternSalesDetailBean data) {
        super(context, data);
    }

    @Override
    protected void initParams(Context context) {
        mSaleEntries = new ArrayList<>();
        mPctEntries = new ArrayList<>();
        mLabels = new ArrayList<>();
    }

    @Override
    protected void dataConvert(WesternSalesDetailBean data) {
        if (data == null || data.getYearsList() == null) {
            return;
        }
        double[] sales = data.getSaleList();
        double[] pcts = data.getSalesPercentList();
        for (int i = 0; i < data.getYearsList().size(); i++) {
            String year = data.getYearsList().get(i);
            mLabels.add(year != null && year.length() > 4 ? year.substring(0, 4) : (year == null ? "" : year));
            if (sales != null && i < sales.length && sales[i] >= NO_VALUE) {
                mSaleEntries.add(new BarEntry(i, (float) (sales[i] / 10000)));
            }
            if (pcts != null && i < pcts.length && pcts[i] >= NO_VALUE) {
                mPctEntries.add(new Entry(i, (float) pcts[i]));
            }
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
}
