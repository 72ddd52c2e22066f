/*
 * A line entry that holds ready-made display texts for x and y. Both default to empty strings. The
 * two-argument constructor leaves them empty, and the five-argument one sets them together with
 * the data.
 */
package com.calnetor.common_chart_v2.data;

import com.github.mikephil.charting.data.Entry;

/**
 * 自定义的线 Entry，可单独指定 x、y 的显示字符串（轴标签与 marker 显示）
 *
 * @see CommonBarEntry
 */
public class CommonLineEntry extends Entry {

    private String xStr = "";   //x的显示字符串
    private String yStr = "";   //y的显示字符串

    public CommonLineEntry(float x, float y) {
        super(x, y);
    }

    public CommonLineEntry(float x, float y, Object data, String xStr, String yStr) {
        super(x, y, data);
        this.xStr = xStr;
        this.yStr = yStr;
    }

    public String getxStr() {
        return xStr;
    }

    public void setxStr(String xStr) {
        this.xStr = xStr;
    }

    public String getyStr() {
        return yStr;
    }

    public void setyStr(String yStr) {
        this.yStr = yStr;
    }
}
