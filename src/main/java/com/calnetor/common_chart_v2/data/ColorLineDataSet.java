package com.calnetor.common_chart_v2.data;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * A line whose area to the zero line is filled in one colour above zero and another below it
 * (0 means no fill on that side); drawn by ColorLineChart.
 */
public class ColorLineDataSet extends BaseLineDataSet {

    private int moreThan0FillColor = 0;
    private int lessThan0FillColor = 0;

    public ColorLineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public int getMoreThan0FillColor() {
        return moreThan0FillColor;
    }

    public void setMoreThan0FillColor(int color) {
        moreThan0FillColor = color;
    }

    public int getLessThan0FillColor() {
        return lessThan0FillColor;
    }

    public void setLessThan0FillColor(int color) {
        lessThan0FillColor = color;
    }
}
