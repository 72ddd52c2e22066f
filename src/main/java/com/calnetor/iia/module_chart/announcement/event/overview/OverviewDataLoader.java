package com.calnetor.iia.module_chart.announcement.event.overview;

import android.content.Context;

import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.iia.bean.CommonMultipleBean;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Grouped bars of the announcement events' overview charts: each CommonMultipleBean is one group
 * at its index (x), its values the bars of the group (one data set per value position), its
 * colours the bars' colours and its label the group's x label. A missing value leaves its bar out.
 */
public class OverviewDataLoader extends BaseDataLoader<List<CommonMultipleBean>> {

    private List<List<BarEntry>> mSeries;
    private List<List<Integer>> mSeriesColors;
    private List<String> mLabels;

    public OverviewDataLoader(Context context, List<CommonMultipleBean> beans) {
        super(context, beans, beans == null ? 0 : beans.size());
    }

    @Override
    protected void initParams(Context context) {
        mSeries = new ArrayList<>();
        mSeriesColors = new ArrayList<>();
        mLabels = new ArrayList<>();
    }

    @Override
    protected void dataConvert(List<CommonMultipleBean> beans) {
        if (beans == null) {
            return;
        }
        for (int i = 0; i < beans.size(); i++) {
            CommonMultipleBean bean = beans.get(i);
            float x = bean.getIndex() == null ? i : bean.getIndex();
            mLabels.add(bean.getLabel() == null ? "" : bean.getLabel());
            Float[] values = bean.getValue();
            if (values == null) {
                continue;
            }
            for (int j = 0; j < values.length; j++) {
                while (mSeries.size() <= j) {
                    mSeries.add(new ArrayList<>());
                    mSeriesColors.add(new ArrayList<>());
                }
                if (values[j] == null || values[j].isNaN()) {
                    continue;
                }
                mSeries.get(j).add(new BarEntry(x, values[j], bean));
                int[] colors = bean.getColor();
                mSeriesColors.get(j).add(colors != null && colors.length > j ? colors[j] : 0xFF999999);
            }
        }
    }

    @Override
    protected MaxMin initMaxMinData() {
        MaxMin.Builder builder = new MaxMin.Builder();
        for (int j = 0; j < mSeries.size(); j++) {
            builder.addEntries(mSeries.get(j), j);
        }
        return builder.build();
    }

    /** The groups' x labels, by index. */
    public List<String> getLabels() {
        return mLabels;
    }

    /** How many bars a group holds. */
    public int getSeriesCount() {
        return mSeries.size();
    }

    public BarData getBarData() {
        BarData barData = new BarData();
        for (int j = 0; j < mSeries.size(); j++) {
            BarDataSet dataSet = new BarDataSet(mSeries.get(j), "");
            if (!mSeriesColors.get(j).isEmpty()) {
                dataSet.setColors(mSeriesColors.get(j));
            }
            dataSet.setDrawValues(false);
            dataSet.setHighLightAlpha(0);
            barData.addDataSet(dataSet);
        }
        return barData;
    }
}
