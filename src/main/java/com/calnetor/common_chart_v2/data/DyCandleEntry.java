/*
 * Candle entry that adds two bottom-value strings and custom x and y display strings to the high,
 * low, open and close values. Several constructors pass straight to CandleEntry. Those taking
 * bottom values store them, and the single-value forms delegate with an empty second value. The x
 * and y string setters return this so they can be chained after construction.
 */
package com.calnetor.common_chart_v2.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.CandleEntry;

public class DyCandleEntry extends CandleEntry {
    private String bottomValue = "";
    private String bottomValue2 = "";

    //显示默认在ChartView的指标值和轴点的值, 单独进行定制显示
    private String xStr = "";   //x的显示字符串
    private String yStr = "";   //y的显示字符串

    public DyCandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, shadowH, shadowL, open, close);
    }


    /**
     * Delegates with bottomValue2 set to empty; the y argument goes to the base constructor
     * together with the candle values.
     */
    public DyCandleEntry(float x, float shadowH, float shadowL, float open, float close, float y, Object data, String bottomValue) {
        this(x, shadowH, shadowL, open, close, y, data, bottomValue, "");
    }

    /**
     * Constructors without bottom values leave both bottom strings empty rather than null.
     */
    public DyCandleEntry(float x, float shadowH, float shadowL, float open, float close, Drawable icon) {
        super(x, shadowH, shadowL, open, close, icon);
    }

    public DyCandleEntry(float x, float shadowH, float shadowL, float open, float close, Drawable icon, Object data) {
        super(x, shadowH, shadowL, open, close, icon, data);
    }

    public DyCandleEntry(float x, float shadowH, float shadowL, float open, float close, Object data) {
        super(x, shadowH, shadowL, open, close, data);
    }

    public DyCandleEntry(float x, float shadowH, float shadowL, float open, float close, Object data, String bottomValue) {
        this(x, shadowH, shadowL, open, close, data, bottomValue, "");
    }

    public DyCandleEntry(float x, float shadowH, float shadowL, float open, float close, float y, Object data, String bottomValue, String bottomValue2) {
        super(x, shadowH, shadowL, open, close, y, data);
        this.bottomValue = bottomValue;
        this.bottomValue2 = bottomValue2;
    }

    public DyCandleEntry(float x, float shadowH, float shadowL, float open, float close, Object data, String bottomValue, String bottomValue2) {
        super(x, shadowH, shadowL, open, close, data);
        this.bottomValue = bottomValue;
        this.bottomValue2 = bottomValue2;
    }

    public String getBottomValue() {
        return bottomValue;
    }

    public void setBottomValue(String bottomValue) {
        this.bottomValue = bottomValue;
    }

    public String getBottomValue2() {
        return bottomValue2;
    }

    public void setBottomValue2(String bottomValue2) {
        this.bottomValue2 = bottomValue2;
    }

    public String getXStr() {
        return xStr;
    }

    /**
     * Returns this so calls can be chained, e.g. new DyCandleEntry(...).setXStr(a).setYStr(b).
     */
    public DyCandleEntry setXStr(String xStr) {
        this.xStr = xStr;
        return this;
    }

    public String getYStr() {
        return yStr;
    }

    public DyCandleEntry setYStr(String yStr) {
        this.yStr = yStr;
        return this;
    }
}
