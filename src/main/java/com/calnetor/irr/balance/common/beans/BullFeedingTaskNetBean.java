package com.calnetor.irr.balance.common.beans;

/**
 * One task of the day in the cow-feeding programme (activity/bullFeeding/tasks): how often it was done, how often it may be, the grass it earns.
 */
public class BullFeedingTaskNetBean {
    private int taskId;
    private String taskName;
    private int executedCount;
    private int maxTime;
    private int point;

    public int getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getExecutedCount() {
        return executedCount;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public int getPoint() {
        return point;
    }
}
