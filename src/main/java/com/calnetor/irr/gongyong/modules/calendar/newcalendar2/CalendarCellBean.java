/*
 * Wraps one calendar event as a list cell and tracks whether its reminder is on. That state starts
 * from the event's isActive value only when the field is present, and setOpenRemind can change it
 * later.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2;

import com.calnetor.bdb.rrp.common.pb.bean.CalendarEventProto;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;

public class CalendarCellBean extends CellBean<StringBean> {

    private CalendarEventProto.CalendarEvent event;
    private boolean isOpenRemind = false;

    public CalendarCellBean(CalendarEventProto.CalendarEvent eventModel){
        this.event = eventModel;
        setOpenRemind(eventModel.hasIsActive() && event.getIsActive());
    }

    public CalendarEventProto.CalendarEvent getEventType(){
        return event;
    }

    public boolean isOpenRemind() {
        return isOpenRemind;
    }

    public void setOpenRemind(boolean openRemind) {
        isOpenRemind = openRemind;
    }
}
