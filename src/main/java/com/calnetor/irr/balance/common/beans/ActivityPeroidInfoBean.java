package com.calnetor.irr.balance.common.beans;

/**
 * The period of the hongbao activity (pay2 hb/cw/person/count), start and end in epoch milliseconds.
 */
public class ActivityPeroidInfoBean {
    private Long activityStartTime;
    private Long activityEndTime;

    public Long getActivityStartTime() {
        return activityStartTime;
    }

    public Long getActivityEndTime() {
        return activityEndTime;
    }
}
