package com.calnetor.irr.balance.common.beans;

/**
 * The user's cow in the cow-feeding programme (activity/bullFeeding/status); no cow: data is null.
 */
public class BullFeedingStatusNetBean {
    private int grassCount;

    public int getGrassCount() {
        return grassCount;
    }
}
