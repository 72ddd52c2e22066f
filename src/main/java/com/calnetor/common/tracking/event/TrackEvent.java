package com.calnetor.common.tracking.event;

import com.calnetor.common_bus.IEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Posted for every recorded event: its id ("P_module_page", "C_module_page_tag",
 * "B_module_page_tag") and parameters (the event's info text under "info"), for the analytics
 * SDKs.
 */
public class TrackEvent implements IEvent {

    private String eventId;
    private final Map<String, Object> paramMap = new HashMap<>();

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void putParam(String key, Object value) {
        paramMap.put(key, value);
    }

    public Map<String, Object> getParamMap() {
        return paramMap;
    }
}
