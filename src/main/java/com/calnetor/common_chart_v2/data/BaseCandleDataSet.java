/*
 * Candle data set that pads its x bounds by half a unit on each side, as the bar sets do. It also
 * supplies text colours for bottom values, falling back to one fixed default colour while a colour
 * is zero.
 */
package com.calnetor.common_chart_v2.data;

import android.graphics.Color;

import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

import java.util.List;

public class BaseCandleDataSet extends CandleDataSet {

    /**
     * Zero means unset and makes the matching getter return the default colour.
     */
    private int bottomValueTextColor = 0x0;
    private int bottomValue2TextColor = 0x0;

    public BaseCandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public void calcMinMax() {
        super.calcMinMax();

        mXMin -= 0.5;
        mXMax += 0.5;
    }

    public int getBottomValueTextColor() {
        return bottomValueTextColor == 0x0 ? Color.parseColor("#FF4439") : bottomValueTextColor;
    }

    public int getBottomValue2TextColor() {
        return bottomValue2TextColor == 0x0 ? Color.parseColor("#FF4439") : bottomValue2TextColor;
    }
}
