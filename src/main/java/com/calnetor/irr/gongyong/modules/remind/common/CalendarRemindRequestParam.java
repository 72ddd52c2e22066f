/*
 * Carries the fields of an add-calendar-reminder request: the event's identity, its publish and
 * data dates, the reminder's id and its lead time. It has no logic. Callers fill it through the
 * setters and read it through the getters, and any primitive field never set stays 0.
 */
package com.calnetor.irr.gongyong.modules.remind.common;

/**
 * What a calendar event's reminder sends (RemindRequestManager.sendAddCalendarRemindRequest): the
 * event (id, name, type, ticker, region), its dates as milliseconds, the reminder's id and how
 * long before the event it fires.
 */
public class CalendarRemindRequestParam {

    private String eventId;
    private String eventName;
    private String eventType;
    /**
     * Like publishTime and dataDate, this is a long so it can hold milliseconds. If it is never
     * set, it is sent as 0 rather than left out.
     */
    private long publishDate;
    private long publishTime;
    private String regionCD;
    private long dataDate;
    private String ticker;
    private long remindId;
    /**
     * An int with no unit fixed here; its meaning is set by whoever fills and reads the request.
     */
    private int reminderTime;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getRegionCD() {
        return regionCD;
    }

    public void setRegionCD(String regionCD) {
        this.regionCD = regionCD;
    }

    public long getDataDate() {
        return dataDate;
    }

    public void setDataDate(long dataDate) {
        this.dataDate = dataDate;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public long getRemindId() {
        return remindId;
    }

    public void setRemindId(long remindId) {
        this.remindId = remindId;
    }

    public int getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(int reminderTime) {
        this.reminderTime = reminderTime;
    }
}
