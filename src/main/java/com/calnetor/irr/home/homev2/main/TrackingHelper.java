/*
 * Times a feed viewing session from the first drag and reports it as an exposure tracking event.
 * handleScrollBegin records only the first drag since the last reset. handleViewInvisible sends
 * the elapsed time when a drag was recorded and the span is positive, then clears both start times
 * so the next session starts fresh.
 */
package com.calnetor.irr.home.homev2.main;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ExposureTrackInfo;

public class TrackingHelper {
    private Long mViewVisibleBeginDate;
    private Long mScrollBeginDate;

    public void handleViewVisible() {
        if (mViewVisibleBeginDate == null) {
            mViewVisibleBeginDate = System.currentTimeMillis();
        }
    }

    public void handleViewInvisible() {
        if (mScrollBeginDate != null) {
            long duration = System.currentTimeMillis() - mScrollBeginDate;
            // A zero or negative span, as from a clock change or no elapsed time, sends no event.
            if (duration > 0) {
                Tracking.INSTANCE.getHelper().addExposureTrackInfo(new ExposureTrackInfo.Builder()
                        .setTimestamp(System.currentTimeMillis())
                        .setModuleId(3L)
                        .setPageId(1L)
                        .setcTag(28L)
                        .setcName("feed流列表页曝光、时长")
                        .setTimeSpent(duration)
                        .build());
            }

        }
        // Both start times are cleared even when no event was sent, so no session carries into the
        // next visible period.
        mScrollBeginDate = null;
        mViewVisibleBeginDate = null;
    }

    public void handleScrollBegin() {
        if (mScrollBeginDate == null) {
            mScrollBeginDate = System.currentTimeMillis();
        }
    }
}
