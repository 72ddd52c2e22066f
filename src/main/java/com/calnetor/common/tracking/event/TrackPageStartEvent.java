package com.calnetor.common.tracking.event;

import com.calnetor.common.tracking.dao.TrackEntity;
import com.calnetor.common_bus.IEvent;

/**
 * Posted when a tracked page shows: its entity, the page (activity or fragment) and whether
 * its sub-pages track themselves.
 */
public class TrackPageStartEvent implements IEvent {

    private final TrackEntity entity;
    private final Object page;
    private final boolean hasSubPage;

    public TrackPageStartEvent(TrackEntity entity, Object page, boolean hasSubPage) {
        this.entity = entity;
        this.page = page;
        this.hasSubPage = hasSubPage;
    }

    public TrackEntity getEntity() {
        return entity;
    }

    public Object getPage() {
        return page;
    }

    public boolean hasSubPage() {
        return hasSubPage;
    }
}
