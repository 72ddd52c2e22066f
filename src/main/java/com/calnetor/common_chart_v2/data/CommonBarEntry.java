/*
 * Bar entry that carries its own x and y display strings alongside the value, so BaseBarDataSet's
 * value formatter can show yStr instead of a formatted number.
 */
package com.calnetor.common_chart_v2.data;

import com.github.mikephil.charting.data.BarEntry;

/**
 * 自定义的BarEntry,可单独指定x、y的显示字符串
 */

public class CommonBarEntry extends BarEntry {

    private String xStr = "";   //x的显示字符串
    private String yStr = "";   //y的显示字符串

    /**
     * Leaves both display strings empty, so a formatter that reads yStr shows empty text for this
     * bar.
     */
    public CommonBarEntry(float x, float y) {
        super(x, y);
    }

    public CommonBarEntry(float x, float y, Object data, String xStr, String yStr) {
        super(x, y, data);
        this.xStr = xStr;
        this.yStr = yStr;
    }

    public CommonBarEntry(float x, float[] vals, Object data, String xStr, String yStr) {
        super(x, vals, data);
        this.xStr = xStr;
        this.yStr = yStr;
    }

    public String getxStr() {
        return xStr;
    }

    public String getyStr() {
        return yStr;
    }

    public void setyStr(String yStr) {
        this.yStr = yStr;
    }
}
