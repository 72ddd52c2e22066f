package com.calnetor.common.tracking;

import com.calnetor.common.tracking.dao.TrackEntity;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.event.AppFromBackGroundEvent;
import com.calnetor.common_bus.event.AppToBackGroundEvent;

/**
 * Tracks the app itself as a page (module 0, page 0): each stay in the foreground is recorded as
 * a page view with its time spent when the app goes to the background. Starts listening when
 * created (Tracking.init).
 */
class RrpAppTrackingHelper {

    private long mForegroundSince;

    RrpAppTrackingHelper() {
        BusManager.getBus().register(this);
    }

    @Subscribe
    public void onAppInForeground(AppFromBackGroundEvent event) {
        mForegroundSince = System.currentTimeMillis();
    }

    @Subscribe
    public void onAppToBack(AppToBackGroundEvent event) {
        if (mForegroundSince <= 0 || Tracking.INSTANCE.getHelper() == null) {
            return;
        }
        TrackEntity entity = new TrackEntity();
        entity.setEventId(1);
        entity.setModuleId(0);
        entity.setPageId(0);
        entity.setCName("App");
        entity.setTimestamp(mForegroundSince);
        entity.setTimeSpent(System.currentTimeMillis() - mForegroundSince);
        mForegroundSince = 0;
        Tracking.INSTANCE.getHelper().addTrackEvent(entity);
    }
}
