/*
 * Read-only message record with short-named string fields and int type codes; it has only getters.
 * A StockChangeCellBean row is built from it, which falls back to the ESct name matching sct when
 * d is null.
 */
package com.calnetor.irr.rrp_api.robotmarket.bean;

public class MsgBean {
    private String n;
    private String tm;
    private String d;
    private String v;

    public String getN() {
        return n;
    }

    public String getTm() {
        return tm;
    }

    public String getD() {
        return d;
    }

    public String getV() {
        return v;
    }

    private String t;
    private String sn;
    private int sct;
    private int bt;
    private int f;
    /**
     * pc is a boxed Double, so it can be null, where the int fields read 0 when absent.
     */
    private Double pc;

    public String getT() {
        return t;
    }

    /** The stock's short name. */
    public String getSn() {
        return sn;
    }

    public int getSct() {
        return sct;
    }

    public int getBt() {
        return bt;
    }

    public int getF() {
        return f;
    }

    public Double getPc() {
        return pc;
    }
}
