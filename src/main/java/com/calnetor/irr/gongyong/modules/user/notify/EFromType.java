/*
 * Lists the pages a message can come from, each with a numeric type code and a Chinese label; the
 * codes are 0, 1 and 6, not consecutive.
 */
package com.calnetor.irr.gongyong.modules.user.notify;

/**
 * 该消息来源的页面（0、资讯 1、搜索 6、公告）
 */
public enum EFromType {
    INFORMATION_NEWS(0, "资讯新闻"),
    SEARCH(1, "搜索"),
    ANNOUNCEMENT(6, "公告");

    private int mType;

    private String mDesc;

    public int getType() {
        return mType;
    }

    public String getDesc() {
        return mDesc;
    }

    EFromType(int type, String desc) {
        mType = type;
        mDesc = desc;
    }
}
