/*
 * Holds a profile of text fields and int counts. Only name and praiseNo have setters, so just
 * those two can be changed after construction.
 */
package com.calnetor.irr.rrp_api.forecast.bean;

import java.io.Serializable;

/**
 * The forecast robot's profile; the forecast page hands it to the robot page as the Serializable
 * extra "robotInfo".
 */
public class RobotInfoBean implements Serializable {

    /**
     * This setter is declared above the fields, but Java allows any member order, so it still
     * writes the praiseNo field below.
     */
    public void setPraiseNo(int praiseNo) {
        this.praiseNo = praiseNo;
    }
    private String name;
    /**
     * These are primitive ints, so fansNo, praiseNo and id read 0 when no value was set.
     */
    private int fansNo;
    private String nickName;
    private String sign;
    private String duty;
    private String worktime;
    private String desc;
    private String subDesc;
    private int praiseNo;
    private int id;

    public int getFansNo() {
        return fansNo;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSign() {
        return sign;
    }

    public String getDuty() {
        return duty;
    }

    public String getWorktime() {
        return worktime;
    }

    public String getDesc() {
        return desc;
    }

    public String getSubDesc() {
        return subDesc;
    }

    public int getPraiseNo() {
        return praiseNo;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
