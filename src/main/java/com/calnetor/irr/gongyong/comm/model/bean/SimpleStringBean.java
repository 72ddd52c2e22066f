/*
 * Pairs a text key with three numbers: a double left value, a long right value and a double bar
 * change. Each is read and written through a plain getter and setter with no checks or derived
 * values.
 */
package com.calnetor.irr.gongyong.comm.model.bean;

/**
 *   简单的字符串和数字对应
 */
public class SimpleStringBean {
    //A 股  这个
    private  String key;
    //1000.00  old
    private double leftValue;
    //1.64        new
    private long rightValue;
    //XXX%         change

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public double getLeftValue() {
        return leftValue;
    }

    public void setLeftValue(double leftValue) {
        this.leftValue = leftValue;
    }

    public long getRightValue() {
        return rightValue;
    }

    public void setRightValue(long rightValue) {
        this.rightValue = rightValue;
    }

    public double getBarChange() {
        return barChange;
    }

    public void setBarChange(double barChange) {
        this.barChange = barChange;
    }

    /**
     * Declared after its accessors; like the other numeric fields it stays 0 until set.
     */
    private double barChange;

}
