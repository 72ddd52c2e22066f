package com.calnetor.irr.rrp_api.robotmarket.bean;

public class GeneralRuleBean {
    private int sct;
    private String bt;
    private int s;
    private int ct;
    private long id;

    public int getSct() {
        return sct;
    }

    public String getBt() {
        return bt;
    }

    public int getS() {
        return s;
    }

    public void setSct(int sct) {
        this.sct = sct;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setS(int s) {
        this.s = s;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }
}
