/*
 * Combined chart data that fixes the order in which getAllData returns its sub-data: candle, line,
 * bar, scatter, then bubble, skipping any that are absent. Convenience setters wrap bar or line
 * data sets into BarData or LineData and install them through setData. It also holds a background
 * colour and a start and end x, each starting at -1.
 */
package com.calnetor.common_chart_v2.data;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class BaseCombinedData extends CombinedData {

    private int backGroundColor = -1;
    private int bgStartX = -1;
    private int bgEndX = -1;

    public BaseCombinedData() {
        super();
    }

    @Override
    public List<BarLineScatterCandleBubbleData> getAllData() {
        List<BarLineScatterCandleBubbleData> datasets = new ArrayList<>();

        if (getCandleData() != null) {
            datasets.add(getCandleData());
        }
        if (getLineData() != null) {
            datasets.add(getLineData());
        }
        if (getBarData() != null) {
            datasets.add(getBarData());
        }
        if (getScatterData() != null) {
            datasets.add(getScatterData());
        }
        if (getBubbleData() != null) {
            datasets.add(getBubbleData());
        }

        return datasets;
    }

    public void setBarData(BarDataSet... dataSet) {
        // Each call replaces any earlier bar data rather than adding to it.
        BarData barData = new BarData(dataSet);
        setData(barData);
    }

    public void setBarData(BarData barData) {
        setData(barData);
    }

    public void setLineData(LineDataSet... dataSet) {
        // Like the bar setter, this replaces any line data set earlier.
        LineData lineData = new LineData(dataSet);
        setData(lineData);
    }

    public int getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(int backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public int getBgEndX() {
        return bgEndX;
    }

    public void setBgEndX(int bgEndX) {
        this.bgEndX = bgEndX;
    }

    public int getBgStartX() {
        return bgStartX;
    }

    public void setBgStartX(int bgStartX) {
        this.bgStartX = bgStartX;
    }
}
