package com.calnetor.irr.balance.common.beans;

/**
 * The answer to a finished cow-feeding task (activity/bullFeeding/task/notify): the grass it earned.
 */
public class BullFeedingNotifyNetBean {
    private int point;

    public int getPoint() {
        return point;
    }
}
