package com.calnetor.common_chart.data;

/**
 * What an x position of a chart stands for: a time (milliseconds; 0 when none) and/or a text
 * such as a date or a category name, used for the x-axis labels and the marker's title.
 */
public class MPExtra {

    private int mX;
    private long mTimeStamp;
    private String mDesc;

    public MPExtra(int x, long timeStamp) {
        this(x, timeStamp, null);
    }

    public MPExtra(int x, String desc) {
        this(x, 0, desc);
    }

    public MPExtra(int x, long timeStamp, String desc) {
        mX = x;
        mTimeStamp = timeStamp;
        mDesc = desc;
    }

    public int getX() {
        return mX;
    }

    /** The x position (index) the extra stands for. */
    public int getIndex() {
        return mX;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }
}
