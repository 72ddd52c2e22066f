package com.calnetor.iia.stockmarket.dao;

import org.greenrobot.greendao.database.Database;

/**
 * Creates and upgrades the tables of the stock market schema for {@link CalnetorDATABASE}: an
 * upgrade drops the tables and creates them again.
 */
public class DbHelper {

    private static final DbHelper INSTANCE = new DbHelper();

    public static DbHelper getInstance() {
        return INSTANCE;
    }

    public void onCreate(Database db) {
        DaoMaster.createAllTables(db, true);
    }

    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
