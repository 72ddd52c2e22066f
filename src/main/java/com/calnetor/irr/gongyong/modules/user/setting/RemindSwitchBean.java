package com.calnetor.irr.gongyong.modules.user.setting;

import java.util.List;

/**
 * One reminder switch that MineRemindRequestManager sends to /reminders/swithConfigs/add: the
 * kind of reminder, whether it is on, and the times it is sent at (left out when there are none).
 */
public class RemindSwitchBean {

    private String type;
    private boolean active;
    private List<String> timeList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public List<String> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<String> timeList) {
        this.timeList = timeList;
    }
}
