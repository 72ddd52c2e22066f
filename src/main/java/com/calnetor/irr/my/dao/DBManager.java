package com.calnetor.irr.my.dao;

import android.app.Application;

/**
 * Opens the my module's database ("my.db") once, when the module starts, and hands out its
 * session; before that the session is null.
 */
public enum DBManager {
    INSTANCE;

    private static final String DB_NAME = "my.db";

    private DaoSession mSession;

    public synchronized void init(Application application) {
        if (mSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(application, DB_NAME);
            mSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    public DaoSession getSession() {
        return mSession;
    }
}
