/*
 * Mutable request body for the robot's sorted-message query, which is passed to
 * IRobotMarketStockService.getNewSortMessages. It gathers the user's filters in one object:
 * stocks, industries, message-type rules and short-named scalar fields. Four fields (stockBeans,
 * industryList, msgTypes and stockBean) have setters but no getters, so they matter only to
 * whatever serializes the object.
 */
package com.calnetor.irr.rrp_api.robotmarket.bean;

import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.List;

public class NewMsgRequestBody {
    private String e;
    private String i;
    /**
     * sc is a boxed Integer, unlike the primitive l, so it can be left null when unset.
     */
    private Integer sc;
    private String t;
    private List<Integer> f;
    private List<StockBean> stockBeans;
    private List<SWIndustryBean> industryList;
    private List<GeneralRuleBean> msgTypes;
    /**
     * l is a primitive long and so reads 0 until setL is called.
     */
    private long l;
    private String stockBean;

    public long getL() {
        return l;
    }

    public String getE() {
        return e;
    }

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public Integer getSc() {
        return sc;
    }

    public void setSc(Integer sc) {
        this.sc = sc;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public List<Integer> getF() {
        return f;
    }

    public void setF(List<Integer> f) {
        this.f = f;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setStockBeans(List<StockBean> stockBeans) {
        this.stockBeans = stockBeans;
    }

    public void setIndustryList(List<SWIndustryBean> industryList) {
        this.industryList = industryList;
    }

    public void setMsgTypes(List<GeneralRuleBean> msgTypes) {
        this.msgTypes = msgTypes;
    }

    public void setStockBean(String stockBean) {
        this.stockBean = stockBean;
    }

    public void setL(long l) {
        this.l = l;
    }
}
