package com.calnetor.common_chart_v2.data;

import com.github.mikephil.charting.data.Entry;

/**
 * A line entry with its own colour (the line from the previous point to it) and background colour
 * (the band under it), plus the time it stands for. 0 means "not set" for both colours.
 */
public class ColorEntry extends Entry {

    private int color = 0;
    private int backGroundColor = 0;
    private long timestamp;

    public ColorEntry(float x, float y, Object data) {
        super(x, y, data);
        if (data instanceof Long) {
            timestamp = (Long) data;
        }
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(int backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
