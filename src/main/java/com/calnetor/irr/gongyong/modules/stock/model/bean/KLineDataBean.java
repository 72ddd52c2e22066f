/*
 * Holds one chart bar's prices, volume and time, and computes change, change percent, volume text
 * and amplitude text from the current fields on each call instead of storing them.
 */
package com.calnetor.irr.gongyong.modules.stock.model.bean;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;

/**
 * Description:行情分时图/K图一根柱子数据
 */

public class KLineDataBean {

    private double openPrice;//开盘价
    private double closePrice;//收盘价
    private double preClosePrice;//昨日收盘价
    private double highPrice;//最高价
    private double lowPrice;//最低价
    private double turnoverVol;//成交量
    private double turnoverRate;//换手率
    /**
     * No setter; getZhenfu recomputes and overwrites it on every call.
     */
    private double zhenfu;//振幅
    private String barTime; //当前条的时间点

    public double getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public double getPreClosePrice() {
        return preClosePrice;
    }

    public void setPreClosePrice(double preClosePrice) {
        this.preClosePrice = preClosePrice;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    /**
     * Returns a fraction, not a percent: close 10.5 over previous close 10 gives 0.05. A zero
     * previous close yields infinity or NaN, which is replaced by 0.
     */
    public double getChangePac() {
        double per = (closePrice - preClosePrice) / preClosePrice;
        return Double.isNaN(per) || Double.isInfinite(per) ? 0 : per;
    }

    // 涨跌额由收盘价与昨收计算，不可设置
    public void setChange(double change) {
    }

    public double getChange() {
        return closePrice - preClosePrice;
    }

    public String getTurnoverVol() {
        // Volume is divided by 100 before formatting and then suffixed with the unit_of_hand
        // string, so 25000 is formatted as 250.
        return NumberFormatUtils.number2StringWithUnit(turnoverVol / 100d) + Utils.getContext().getString(R.string.unit_of_hand);
    }

    public void setTurnoverVol(double turnoverVol) {
        this.turnoverVol = turnoverVol;
    }

    public String getZhenfu() {
        // Amplitude is (high - low) / previous close: high 11, low 9, previous close 10 gives 0.2
        // for the percent formatter; a zero previous close falls back to 0.0.
        zhenfu = (highPrice - lowPrice) / preClosePrice;
        if(Double.isNaN(zhenfu) || Double.isInfinite(zhenfu))
            return NumberFormatUtils.number2StringWithPercent(0.0);
        return NumberFormatUtils.number2StringWithPercent(zhenfu);
    }

    public String getBarTime() {
        return barTime;
    }

    public void setBarTime(String barTime) {
        this.barTime = barTime;
    }
}
