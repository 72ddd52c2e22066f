package com.calnetor.irr.rrp_api.robotmarket.bean;

public class MsgBean {
    private String t;
    private int sct;
    private String bt;
    private int f;
    private Double pc;

    public String getT() {
        return t;
    }

    public int getSct() {
        return sct;
    }

    public String getBt() {
        return bt;
    }

    public int getF() {
        return f;
    }

    public Double getPc() {
        return pc;
    }
}
