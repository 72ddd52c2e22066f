package com.calnetor.common_bus.event;

import com.calnetor.common_bus.IEvent;

/**
 * Posted when the app comes back to the foreground; place is the screen that noticed it.
 */
public class AppFromBackGroundEvent implements IEvent {

    private final Object place;

    public AppFromBackGroundEvent(Object place) {
        this.place = place;
    }

    public Object getPlace() {
        return place;
    }
}
