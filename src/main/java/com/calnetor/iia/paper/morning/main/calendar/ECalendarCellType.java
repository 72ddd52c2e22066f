/*
 * Lists the six kinds of calendar row; each constant carries the int code that the adapter uses as
 * its view type when inflating and binding rows.
 */
package com.calnetor.iia.paper.morning.main.calendar;

/**
 * 视图类型Enum
 * 1.日历内容:表头HEADER
 * 2.日历内容:主要内容CONTENT
 * 3.日历内容:加载更多MORE
 * 4.日历内容:空状态EMPTY
 * 5.日历内容:初始化Loading状态LOADING
 * 6.日历内容:收起FOLD_UP
 */
public enum ECalendarCellType {
    HEADER(1),CONTENT(2),MORE(3),EMPTY(4),LOADING(5),FOLD_UP(6);
    private int mType;

    ECalendarCellType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
