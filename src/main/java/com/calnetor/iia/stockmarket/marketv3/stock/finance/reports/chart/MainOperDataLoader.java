/*
 * Builds matching lists of pie entries and colours from one year's rows, filled once in the
 * constructor. A null bean or a null row list leaves both lists empty.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.reports.chart;

import android.content.Context;

import com.calnetor.iia.stockmarket.common.bean.response.FinanceMainOperBean.MainOperIncomeListBean.MainOperListBean;
import com.calnetor.iia.stockmarket.marketv3.stock.finance.reports.PieColorUtils;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns one year's main business rows into pie slices (by ratio) and their colours.
 */
public class MainOperDataLoader {

    private final List<PieEntry> mEntryList = new ArrayList<>();
    private final List<Integer> mColors = new ArrayList<>();

    public MainOperDataLoader(Context context, MainOperListBean bean) {
        if (bean == null || bean.getMainOper() == null) {
            return;
        }
        for (int i = 0; i < bean.getMainOper().size(); i++) {
            MainOperListBean.MainOperBean item = bean.getMainOper().get(i);
            if (item == null) {
                continue;
            }
            // The slice uses the absolute ratio, so a row with ratio -0.1 becomes a slice of 0.1.
            mEntryList.add(new PieEntry((float) Math.abs(item.getRatio()), item.getItemName()));
            // The colour follows the row's index in the source list, so a skipped null row leaves
            // a gap: rows 0 and 2 get colours 0 and 2, while both lists stay the same length.
            mColors.add(PieColorUtils.getColor(i));
        }
    }

    public List<PieEntry> getEntryList() {
        return mEntryList;
    }

    public List<Integer> getColors() {
        return mColors;
    }
}
