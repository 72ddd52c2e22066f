package com.calnetor.irr.rrp_api.points;

/**
 * The server's answer to a completed points task: validate is true when the reward was granted,
 * point is how many points it gave.
 */
public class TaskNotifyBean {

    private Boolean validate;

    private Integer point;

    public Boolean getValidate() {
        return validate;
    }

    public Integer getPoint() {
        return point;
    }
}
