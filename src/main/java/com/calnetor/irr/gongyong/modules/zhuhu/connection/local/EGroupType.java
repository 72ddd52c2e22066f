/*
 * Enum of two contact group kinds, each holding a fixed display title returned by getGroupName.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.local;

public enum EGroupType {

    ANALYST_TYPE("券商分析师"),
    OTHER_TYPE("其他");

    private String mGroupName;

    EGroupType(String title) {
        mGroupName = title;
    }

    public String getGroupName() {
        return mGroupName;
    }

}
