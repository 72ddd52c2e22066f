/*
 * Lists the three home-page zones: comments, research reports and morning meeting shares. Each
 * carries an integer code (0, 1, 2), a request parameter string and a Chinese description, all
 * fixed at construction and read only through getters.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.comment;

public enum  EZoneType {
    /**
     * 首页的评论接口
     */
    COMMENT(0, "comments", "评论"),
    /**
     * 首页的最新研报(内研...)
     */
    REPORT(1, "reports", "研究报告"),
    /**
     * 首页的最新晨会分享
     */
    MEETING(2, "meetings", "晨会分享");

    private int zoneType;
    private String param;
    private String desc;

    EZoneType(int type, String param, String desc) {
        this.zoneType = type;
        this.param = param;
        this.desc = desc;
    }


    public int getZoneType() {
        return zoneType;
    }

    public String getParam() {
        return param;
    }

    public String getDesc() {
        return desc;
    }
}
