package com.calnetor.common_bus.event;

import com.calnetor.common_bus.IEvent;

/**
 * Posted when the app leaves the foreground; place is the screen that noticed it.
 */
public class AppToBackGroundEvent implements IEvent {

    private final Object place;

    public AppToBackGroundEvent(Object place) {
        this.place = place;
    }

    public Object getPlace() {
        return place;
    }
}
