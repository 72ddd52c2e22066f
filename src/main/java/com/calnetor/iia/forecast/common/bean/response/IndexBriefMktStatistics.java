/*
 * Holds one index's close figures with setters as well as getters. The raw chgPct and pe sit
 * beside their display strings chgPctStr and peStr, which are set separately and are not derived
 * here.
 */
package com.calnetor.iia.forecast.common.bean.response;

/**
 * One index at the close (close/idxList): its change and PE; the two strings are formatted on arrival.
 */
public class IndexBriefMktStatistics {
    private String secId;
    private String shortNM;
    /**
     * chgPct is a boxed Double and may be null when no change is given, unlike pe, a primitive
     * that reads 0 when unset.
     */
    private Double chgPct;
    private double pe;
    private String chgPctStr;
    private String peStr;

    public String getSecId() {
        return secId;
    }

    public void setSecId(String secId) {
        this.secId = secId;
    }

    public String getShortNM() {
        return shortNM;
    }

    public void setShortNM(String shortNM) {
        this.shortNM = shortNM;
    }

    public Double getChgPct() {
        return chgPct;
    }

    public void setChgPct(Double chgPct) {
        this.chgPct = chgPct;
    }

    public double getPe() {
        return pe;
    }

    public void setPe(double pe) {
        this.pe = pe;
    }

    public String getChgPctStr() {
        return chgPctStr;
    }

    public void setChgPctStr(String chgPctStr) {
        this.chgPctStr = chgPctStr;
    }

    public String getPeStr() {
        return peStr;
    }

    public void setPeStr(String peStr) {
        this.peStr = peStr;
    }
}
