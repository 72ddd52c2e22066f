/*
 * Mutable group record: name, id, an imp flag and a super flag that isSuper reads and setSuper
 * writes.
 */
package com.calnetor.irr.rrp_api.selfstock.bean;

import com.google.gson.annotations.SerializedName;

public class SelfStockGroupBean {
    private String groupName;
    private long groupId;
    private boolean imp;
    /** 是否为系统的“全部”分组 */
    @SerializedName("super")
    private boolean superGroup;

    public String getGroupName() {
        return groupName;
    }

    public long getGroupId() {
        return groupId;
    }

    public boolean isImp() {
        return imp;
    }

    public boolean isSuper() {
        return superGroup;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setImp(boolean imp) {
        this.imp = imp;
    }

    public void setSuper(boolean superGroup) {
        this.superGroup = superGroup;
    }
}
