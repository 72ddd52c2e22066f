/*
 * Maps a list of financing chart beans to one chart series. Each bean becomes an Entry with its
 * list index as x, its difference as y and its trading date as data. That series alone is fed to
 * the y-range builder.
 */
package com.calnetor.iia.module_chart.financingsecurity;

import android.content.Context;

import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.irr.rrp_api.servicestock.bean.FinancingChartBean;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class FinancingSecurityDataLoader extends BaseDataLoader<List<FinancingChartBean>> {
    private List<Entry> mYValues;

    public FinancingSecurityDataLoader(Context context, List<FinancingChartBean> beans) {
        // The slot count handed to the base loader is the number of beans at construction time.
        super(context, beans, beans.size());
    }

    @Override
    protected void initParams(Context context) {
        mYValues = new ArrayList<>();
    }

    @Override
    protected void dataConvert(List<FinancingChartBean> beans) {
        // Clearing first makes each convert replace the series rather than append to it; three
        // beans give x values 0, 1 and 2.
        mYValues.clear();
        int i = 0;
        for (FinancingChartBean bean : beans) {
            mYValues.add(new Entry(i++,
                    (float) bean.getDifference(),
                    bean.getTradingDate()));
        }
    }

    @Override
    protected MaxMin initMaxMinData() {
        // Only the single series, tagged 0, decides the y range.
        return new MaxMin.Builder()
                .addEntries(mYValues, 0)
                .build();
    }

    public List<Entry> getEntries() {
        return mYValues;
    }
}
