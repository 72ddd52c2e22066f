/*
 * Turns a list of CommonPieBean into pie slices and a matching colour list through the
 * BaseDataLoader hooks: initParams creates both lists, and dataConvert fills them together so
 * index i of one always belongs to index i of the other. initMaxMinData then takes its range from
 * the finished slices. Null input, null beans and beans without a value add nothing.
 */
package com.calnetor.iia.module_chart.pie;

import android.content.Context;

import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.iia.bean.CommonPieBean;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns CommonPieBeans into pie slices (value, label, the bean as data) and their colours, index
 * for index; a bean without a value is left out with its colour.
 */
public class CommonPieDataLoader extends BaseDataLoader<List<CommonPieBean>> {

    private List<PieEntry> mPieEntries;
    private List<Integer> mColors;

    public CommonPieDataLoader(Context context, List<CommonPieBean> beans) {
        super(context, beans);
    }

    @Override
    protected void initParams(Context context) {
        mPieEntries = new ArrayList<>();
        mColors = new ArrayList<>();
    }

    @Override
    protected void dataConvert(List<CommonPieBean> beans) {
        // Clearing first means a repeated conversion replaces the slices instead of adding to
        // them.
        mPieEntries.clear();
        mColors.clear();
        if (beans == null) {
            return;
        }
        for (CommonPieBean bean : beans) {
            // Skipping the colour with the slice keeps the lists aligned: beans A, B without a
            // value and C give slices A, C and colours A, C.
            if (bean == null || bean.getValue() == null) {
                continue;
            }
            // The bean is kept as the entry's data, so a slice can be traced back to the bean it
            // came from.
            mPieEntries.add(new PieEntry(bean.getValue(), bean.getLabel(), bean));
            mColors.add(bean.getColor());
        }
    }

    @Override
    protected MaxMin initMaxMinData() {
        return new MaxMin.Builder().addEntries(mPieEntries, 0).build();
    }

    public List<PieEntry> getPieEntries() {
        return mPieEntries;
    }

    public List<Integer> getColors() {
        return mColors;
    }
}
