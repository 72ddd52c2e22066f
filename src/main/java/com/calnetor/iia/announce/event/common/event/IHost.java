package com.calnetor.iia.announce.event.common.event;

/**
 * The screen that hosts the announcement event tabs: a title or an event row asks it to switch to
 * the tab at position, showing events of type between startDate and endDate (yyyyMMdd).
 */
public interface IHost {

    void onTabChanged(int position, int type, String startDate, String endDate);
}
