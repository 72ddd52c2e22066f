/*
 * Holds the app's single SQLiteOpenHelper and the read and write databases opened from it, and
 * hands them to every BaseDao. The first getInstance call with a helper creates the instance and
 * opens both databases at once. Later calls ignore their arguments, and the no-argument
 * getInstance returns null until that first call.
 */
package com.calnetor.irr.gongyong.comm.model.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class XmlRequestDao {

    private static XmlRequestDao requestbasedao;

    private SQLiteOpenHelper databaseHelper;
    private ISQLiteVersion sqLiteVersion;

    private XmlRequestDao(SQLiteOpenHelper dbHelper, ISQLiteVersion version) {
        initDatabaseHelper(dbHelper, version);
    }

    public static XmlRequestDao getInstance(SQLiteOpenHelper dbHelper, ISQLiteVersion version) {
        if (requestbasedao == null) {
            requestbasedao = new XmlRequestDao(dbHelper, version);
        }
        return requestbasedao;
    }

    public static XmlRequestDao getInstance() {

        return requestbasedao;
    }

    private SQLiteDatabase readdatabase;
    private SQLiteDatabase writdatabase;

    private void initDatabaseHelper(SQLiteOpenHelper dbHelper, ISQLiteVersion version) {
        databaseHelper = dbHelper;
        sqLiteVersion = version;

        readdatabase = databaseHelper.getReadableDatabase();
        writdatabase = databaseHelper.getWritableDatabase();
    }

    /**
     * Unlike getWritdatabase, this asks the helper again on each call instead of returning the
     * handle opened at setup.
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        return databaseHelper.getWritableDatabase();
    }

    public synchronized SQLiteDatabase getReaddatabase() {
        return readdatabase;
    }

    public synchronized SQLiteDatabase getWritdatabase() {
        return writdatabase;
    }

    public SQLiteOpenHelper getOpenHelper() {
        return databaseHelper;
    }

    public int getVersion() {
        return sqLiteVersion.getVersion();
    }

    public interface ISQLiteVersion {
        int getVersion();
    }
}
