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

    /**
     * Whether this rule lets a message of main type bigType and subtype subType through: the
     * rule must be for that main type and switched on (s == 1), and bt position subType must be 1.
     */
    public boolean filter(int bigType, int subType) {
        return sct == bigType && s == 1 && bt != null && subType > 0 && subType < bt.length()
                && bt.charAt(subType) == '1';
    }
}
