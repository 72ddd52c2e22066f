/*
 * Singleton mapping an integer position to the filter SelectBean array last stored for it. A
 * position never set returns null, and storing replaces any earlier array.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2;

import java.util.HashMap;

public enum  CalendarFilterManager {

    INSTANCE;
    private HashMap<Integer, BaseCalenderPresenter.SelectBean[]> mFilterType = new HashMap<>();

    public BaseCalenderPresenter.SelectBean[] getSelectBeans(int position){
        return mFilterType.get(position);
    }

    public void setSelectBeans(BaseCalenderPresenter.SelectBean[] selectBeans, int position){
        mFilterType.put(position, selectBeans);
    }
}
