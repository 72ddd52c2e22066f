/*
 * Lazily creates one shared DecimalFormat holder through double-checked locking and formats
 * numbers with a pattern applied just before each call.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts;

import java.text.DecimalFormat;

/**
 * 图表数据格式化
 */
public class ChartFormatter {
    private volatile static ChartFormatter mInstance;
    private DecimalFormat mFormat;

    private ChartFormatter() {
        mFormat = new DecimalFormat();
    }

    public static ChartFormatter getInstance() {
        if (mInstance == null) {
            synchronized (ChartFormatter.class) {
                if (mInstance == null) {
                    mInstance = new ChartFormatter();
                }
            }
        }
        return mInstance;
    }

    /**
     * The pattern stays applied until the next call; for example, "0.00" with 3.14159f gives
     * "3.14".
     */
    public String decimalFormat(String pattern, float value) {
        mInstance.mFormat.applyPattern(pattern);
        return mInstance.mFormat.format(value);
    }
}
