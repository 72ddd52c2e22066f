/*
 * Describes the greenDAO schema of this database. It registers the superposed time-sharing DAO,
 * creates or drops its table, and opens DaoSessions that share its database and DAO configs.
 */
package com.calnetor.iia.stockmarket.dao;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Schema of the stock market database: the superposed time-sharing table.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * CalnetorDATABASE opens its helper at this version, so raising it makes DbHelper drop the
     * table and create it again, and the table's rows are lost.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        SuperposeTimeShareEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        SuperposeTimeShareEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SuperposeTimeShareEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The no-argument form gives the new session a session identity scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
