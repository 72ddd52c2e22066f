package com.calnetor.iia.servicestock.dao;

import android.app.Application;

/**
 * Opens the stock table database ("stock_table.db") once, when the module starts, and hands out its
 * session; before that the session is null.
 */
public enum DBManager {
    INSTANCE;

    private static final String DB_NAME = "stock_table.db";

    private DaoSession mSession;

    public synchronized void init(Application application) {
        if (mSession == null) {
            mSession = DaoMaster.newDevSession(application, DB_NAME);
        }
    }

    public DaoSession getSession() {
        return mSession;
    }
}
