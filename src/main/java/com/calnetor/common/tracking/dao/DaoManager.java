/*
 * Keeps one process-wide DaoSession over tracking.db: init opens it once, and both getters return
 * null until init has run, so callers must call init first.
 */
package com.calnetor.common.tracking.dao;

import android.app.Application;

/**
 * Opens the tracking database ("tracking.db") once and hands out its DAOs.
 */
public final class DaoManager {

    private static final String DB_NAME = "tracking.db";

    private static DaoSession sDaoSession;

    private DaoManager() {
    }

    public static synchronized void init(Application application) {
        if (sDaoSession == null) {
            // DevOpenHelper drops and recreates both tables when the schema version rises, so
            // stored events are lost then.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(application, DB_NAME);
            sDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    public static TrackEntityDao getTrackDao() {
        return sDaoSession != null ? sDaoSession.getTrackEntityDao() : null;
    }

    public static TrackUploadEntityDao getUploadRecordDao() {
        return sDaoSession != null ? sDaoSession.getTrackUploadEntityDao() : null;
    }
}
