package com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean;

import com.calnetor.irr.gongyong.R;

/**
 * A contact group row (colleagues, brokers, others): its id, sequence, source, status and the
 * group type (userType) that picks which contacts it holds.
 */
public class ContactGroupBean extends BaseBean {

    private int sequence;
    private String gid;
    private int source;
    private int status;
    private int userType;
    private String fullPY;

    @Override
    public int getAdapterType() {
        return 3;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getFullPY() {
        return fullPY;
    }

    public void setFullPY(String fullPY) {
        this.fullPY = fullPY;
    }

    /**
     * The label shown for a group: the fixed groups (colleagues 1, others 2, brokers 4) read as
     * "name分组", as their pinyin says; any other group shows its name as it is.
     */
    public String getFixedName(String name, int userType) {
        if (userType == 1 || userType == 2 || userType == 4) {
            return name + "分组";
        }
        return name;
    }

    /** The group's picture by its type (a drawable): colleagues 1, others 2, brokers 4. */
    public Integer getAvatar(int userType) {
        switch (userType) {
            case 1:
                return R.drawable.gongyong_sdka_ic_group_colleague;
            case 4:
                return R.drawable.gongyong_sdka_ic_group_broker;
            default:
                return R.drawable.gongyong_sdka_ic_group_other;
        }
    }
}
