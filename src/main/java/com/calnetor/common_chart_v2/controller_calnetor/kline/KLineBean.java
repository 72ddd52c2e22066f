/*
 * A plain holder for one K-line row: price, volume and indicator values, plus date and time
 * strings and two flags. Every accessor only reads or writes its field directly, with no checks or
 * derived values.
 */
package com.calnetor.common_chart_v2.controller_calnetor.kline;

/**
 * Most numeric fields are boxed Float and stay null until set, so a getter can return null;
 * unboxing such a value into a float throws NullPointerException.
 */
public class KLineBean {

    /**
     * Setters store exactly what they are given, so nothing ensures that high is at least low or
     * that open and close fall within that range.
     */
    private Float high;
    private Float low;
    private Float open;
    private Float close;
    private Float preClose;
    /**
     * chg and chgPct are stored independently of close and preClose and are never recomputed from
     * them.
     */
    private Float chg;
    private Float chgPct;
    private Float volume;
    private Float value;
    /**
     * The five maIndex fields are separate slots indexed 0 to 4, with no array behind them.
     */
    private Float maIndex0;
    private Float maIndex1;
    private Float maIndex2;
    private Float maIndex3;
    private Float maIndex4;
    private Float maVolume5;
    private Float maVolume10;
    private Float maValue5;
    private Float maValue10;
    private Float emaF;
    private Float emaS;
    private Float dea;
    private Float diff;
    private Float macd;
    /**
     * date and barTime are kept as plain strings; no format is parsed or checked.
     */
    private String date;
    private Float turnover;//换手率
    private Float pettm;//市盈率
    /**
     * Unlike the Float fields, marketValue is a primitive double that defaults to 0.0, so "not
     * set" cannot be told apart from zero.
     */
    private double marketValue;//市值
    private Float kdjK;
    private Float kdjD;
    private Float kdjJ;
    private Float bollM;
    private Float bollU;
    private Float bollL;
    private String barTime;
    private Float rs6;
    private Float rs12;
    private Float rs24;
    private Float bias6;
    private Float bias12;
    private Float bias24;
    private Float ma6;
    private Float ma12;
    private Float ma24;

    //是否是复权
    private boolean isFuQuan = false;

    /**
     * Both flags default to false when a bean is created and never changed.
     */
    private boolean isOrgHold = false;

    /**
     * Returns null if setHigh was never called or was called with null.
     */
    public Float getHigh() {
        return high;
    }

    public void setHigh(Float high) {
        this.high = high;
    }

    public Float getLow() {
        return low;
    }

    public void setLow(Float low) {
        this.low = low;
    }

    public Float getOpen() {
        return open;
    }

    public void setOpen(Float open) {
        this.open = open;
    }

    public Float getClose() {
        return close;
    }

    public void setClose(Float close) {
        this.close = close;
    }

    public Float getPreClose() {
        return preClose;
    }

    public void setPreClose(Float preClose) {
        this.preClose = preClose;
    }

    public Float getChg() {
        return chg;
    }

    public void setChg(Float chg) {
        this.chg = chg;
    }

    public Float getChgPct() {
        return chgPct;
    }

    public void setChgPct(Float chgPct) {
        this.chgPct = chgPct;
    }

    public Float getVolume() {
        return volume;
    }

    public void setVolume(Float volume) {
        this.volume = volume;
    }

    /**
     * value is a field of its own, separate from volume; neither is derived from the other.
     */
    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }

    public Float getMaIndex0() {
        return maIndex0;
    }

    public void setMaIndex0(Float maIndex0) {
        this.maIndex0 = maIndex0;
    }

    public Float getMaIndex1() {
        return maIndex1;
    }

    public void setMaIndex1(Float maIndex1) {
        this.maIndex1 = maIndex1;
    }

    public Float getMaIndex2() {
        return maIndex2;
    }

    public void setMaIndex2(Float maIndex2) {
        this.maIndex2 = maIndex2;
    }

    public Float getMaIndex3() {
        return maIndex3;
    }

    public void setMaIndex3(Float maIndex3) {
        this.maIndex3 = maIndex3;
    }

    public Float getMaIndex4() {
        return maIndex4;
    }

    public void setMaIndex4(Float maIndex4) {
        this.maIndex4 = maIndex4;
    }

    public Float getMaVolume5() {
        return maVolume5;
    }

    public void setMaVolume5(Float maVolume5) {
        this.maVolume5 = maVolume5;
    }

    public Float getMaVolume10() {
        return maVolume10;
    }

    public void setMaVolume10(Float maVolume10) {
        this.maVolume10 = maVolume10;
    }

    public Float getMaValue5() {
        return maValue5;
    }

    public void setMaValue5(Float maValue5) {
        this.maValue5 = maValue5;
    }

    public Float getMaValue10() {
        return maValue10;
    }

    public void setMaValue10(Float maValue10) {
        this.maValue10 = maValue10;
    }

    public Float getEmaF() {
        return emaF;
    }

    public void setEmaF(Float emaF) {
        this.emaF = emaF;
    }

    public Float getEmaS() {
        return emaS;
    }

    public void setEmaS(Float emaS) {
        this.emaS = emaS;
    }

    public Float getDea() {
        return dea;
    }

    public void setDea(Float dea) {
        this.dea = dea;
    }

    public Float getDiff() {
        return diff;
    }

    public void setDiff(Float diff) {
        this.diff = diff;
    }

    public Float getMacd() {
        return macd;
    }

    public void setMacd(Float macd) {
        this.macd = macd;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Float getTurnover() {
        return turnover;
    }

    public void setTurnover(Float turnover) {
        this.turnover = turnover;
    }

    public Float getPettm() {
        return pettm;
    }

    public void setPettm(Float pettm) {
        this.pettm = pettm;
    }

    /**
     * Never null; returns 0.0 until setMarketValue has been called.
     */
    public double getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public Float getKdjK() {
        return kdjK;
    }

    public void setKdjK(Float kdjK) {
        this.kdjK = kdjK;
    }

    public Float getKdjD() {
        return kdjD;
    }

    public void setKdjD(Float kdjD) {
        this.kdjD = kdjD;
    }

    public Float getKdjJ() {
        return kdjJ;
    }

    public void setKdjJ(Float kdjJ) {
        this.kdjJ = kdjJ;
    }

    public Float getBollM() {
        return bollM;
    }

    public void setBollM(Float bollM) {
        this.bollM = bollM;
    }

    public Float getBollU() {
        return bollU;
    }

    public void setBollU(Float bollU) {
        this.bollU = bollU;
    }

    public Float getBollL() {
        return bollL;
    }

    public void setBollL(Float bollL) {
        this.bollL = bollL;
    }

    public String getBarTime() {
        return barTime;
    }

    public void setBarTime(String barTime) {
        this.barTime = barTime;
    }

    public Float getRs6() {
        return rs6;
    }

    public void setRs6(Float rs6) {
        this.rs6 = rs6;
    }

    public Float getRs12() {
        return rs12;
    }

    public void setRs12(Float rs12) {
        this.rs12 = rs12;
    }

    public Float getRs24() {
        return rs24;
    }

    public void setRs24(Float rs24) {
        this.rs24 = rs24;
    }

    public Float getBias6() {
        return bias6;
    }

    public void setBias6(Float bias6) {
        this.bias6 = bias6;
    }

    public Float getBias12() {
        return bias12;
    }

    public void setBias12(Float bias12) {
        this.bias12 = bias12;
    }

    public Float getBias24() {
        return bias24;
    }

    public void setBias24(Float bias24) {
        this.bias24 = bias24;
    }

    public Float getMa6() {
        return ma6;
    }

    public void setMa6(Float ma6) {
        this.ma6 = ma6;
    }

    public Float getMa12() {
        return ma12;
    }

    public void setMa12(Float ma12) {
        this.ma12 = ma12;
    }

    public Float getMa24() {
        return ma24;
    }

    public void setMa24(Float ma24) {
        this.ma24 = ma24;
    }

    /**
     * The accessor pair isFuQuan/setFuQuan follows the JavaBean boolean pattern, so bean tools see
     * a property named fuQuan.
     */
    public boolean isFuQuan() {
        return isFuQuan;
    }

    public void setFuQuan(boolean fuQuan) {
        isFuQuan = fuQuan;
    }

    public boolean isOrgHold() {
        return isOrgHold;
    }

    /**
     * Like the other setters, it assigns the flag directly without side effects.
     */
    public void setOrgHold(boolean orgHold) {
        isOrgHold = orgHold;
    }
}
