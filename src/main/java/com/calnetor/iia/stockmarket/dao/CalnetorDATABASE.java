/*
 * Keeps one greenDAO open helper per database name in a static map and builds each at DaoMaster's
 * schema version. Its create and upgrade callbacks go to the DbHelper given when that name was
 * first asked for.
 */
package com.calnetor.iia.stockmarket.dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * One open helper per database name, handing table creation and upgrades to its {@link DbHelper}.
 */
public class CalnetorDATABASE extends DatabaseOpenHelper {

    private static final Map<String, CalnetorDATABASE> INSTANCES = new HashMap<>();

    private final DbHelper helper;

    private CalnetorDATABASE(Context context, DbHelper helper, String name) {
        super(context, name, DaoMaster.SCHEMA_VERSION);
        this.helper = helper;
    }

    /**
     * The method is synchronized, so two threads asking for the same name get the same helper. A
     * later call with a cached name returns the cached helper and ignores the context and helper
     * it passes.
     */
    public static synchronized CalnetorDATABASE getInstance(Context context, DbHelper helper, String name) {
        CalnetorDATABASE database = INSTANCES.get(name);
        if (database == null) {
            database = new CalnetorDATABASE(context.getApplicationContext(), helper, name);
            INSTANCES.put(name, database);
        }
        return database;
    }

    @Override
    public void onCreate(Database db) {
        helper.onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        helper.onUpgrade(db, oldVersion, newVersion);
    }
}
