/*
 * Holds a pie's entry list and colour list. Its Builder writes straight into the one MPPie it
 * owns, so build returns that same object on every call. Setters used after build change the pie
 * already handed out.
 */
package com.calnetor.common_chart.data;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * One pie: its slices and their colours, index for index.
 */
public class MPPie {

    private List<PieEntry> mValues;
    private List<Integer> mColorList;

    public List<PieEntry> getValues() {
        return mValues;
    }

    public List<Integer> getColorList() {
        return mColorList;
    }

    public static class Builder {
        private final MPPie mPie = new MPPie();

        public Builder setValues(List<PieEntry> values) {
            mPie.mValues = values;
            return this;
        }

        public Builder setColorList(List<Integer> colorList) {
            mPie.mColorList = colorList;
            return this;
        }

        public MPPie build() {
            return mPie;
        }
    }
}
