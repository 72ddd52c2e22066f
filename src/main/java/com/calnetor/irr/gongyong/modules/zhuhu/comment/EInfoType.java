/*
 * Kinds of info that comments can belong to. getInfoType gives the numeric code that the comment
 * requests send. Each constant also carries an English key and a Chinese label.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.comment;

public enum EInfoType {
    ANNOUNCEMENT(1, "announcement", "公告"),
    OUTER_RESEARCH_REPORT(2, "externalReport", "外部研报"),
    INNER_RESEARCH_REPORT(3, "report", "内部研报");

    private int mInfoType;
    private String mEnType;
    private String mDesc;

    public int getInfoType() {
        return mInfoType;
    }

    public String getEnType() {
        return mEnType;
    }

    public String getDesc() {
        return mDesc;
    }

    EInfoType(int infoType, String enType, String desc) {
        mInfoType = infoType;
        mEnType = enType;
        mDesc = desc;
    }
}
