/*
 * Turns one fund-flow bean into a four-bar chart series: the large, big, middle and small values
 * become bars at x 0 to 3, and each bar is coloured red when positive and green otherwise.
 * initParams creates the two lists, and dataConvert refills them in place. initMaxMinData reads
 * the bar entries to build the range, so conversion has to run before it.
 */
package com.calnetor.iia.module_chart.moneyflow;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.iia.module_chart.R;
import com.calnetor.irr.rrp_api.servicestock.bean.FundFlowBean;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class MoneyFlowDataLoader extends BaseDataLoader<FundFlowBean> {

    private List<BarEntry> mYValues;
    private List<Integer> mColors;

    public MoneyFlowDataLoader(Context context, FundFlowBean bean) {
        super(context, bean);
    }

    @Override
    protected void initParams(Context context) {
        mYValues = new ArrayList<>();
        mColors = new ArrayList<>();
    }

    @Override
    protected void dataConvert(FundFlowBean bean) {
        // getColors clears and refills mColors itself and returns it, so this assignment keeps the
        // same list instance that the getter hands out.
        mColors = getColors(bean.getLarge(), bean.getBig(), bean.getMiddle(), bean.getSmall());

        mYValues.clear();
        mYValues.add(new BarEntry(0, (float) bean.getLarge()));
        mYValues.add(new BarEntry(1, (float) bean.getBig()));
        mYValues.add(new BarEntry(2, (float) bean.getMiddle()));
        mYValues.add(new BarEntry(3, (float) bean.getSmall()));
    }

    private List<Integer> getColors(double... values) {
        int red = ContextCompat.getColor(getContext(), R.color.color_R3_80alpha);
        int green = ContextCompat.getColor(getContext(), R.color.color_G3_80alpha);
        mColors.clear();
        for (Double value : values) {
            // Only strictly positive values are red, e.g. large 1.5 is red. Zero, negatives such
            // as small -2, and NaN (since NaN > 0 is false) all get green.
            mColors.add(value > 0 ? red : green);
        }
        return mColors;
    }

    @Override
    protected MaxMin initMaxMinData() {
        return new MaxMin.Builder()
                .addEntries(mYValues, 0)
                .build();
    }

    public List<BarEntry> getBarEntries() {
        return mYValues;
    }

    public List<Integer> getColors() {
        return mColors;
    }
}
