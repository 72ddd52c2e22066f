/*
 * Maps CrashDaoBean to and from the CRASH_DAO_BEAN table for greenDAO. createTable and dropTable
 * manage the schema, both bindValues methods write the six fields into parameters 1 to 6, and
 * readEntity reads them back from a cursor starting at offset. The Properties ordinals, the column
 * order in createTable, the bind indexes and the cursor offsets must stay in step. The id is the
 * key: null before insert, and set from the row id after it.
 */
package com.calnetor.common.whoseyourdaddy.common.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to table "CRASH_DAO_BEAN" (entity CrashDaoBean).
 */
public class CrashDaoBeanDao extends AbstractDao<CrashDaoBean, Long> {

    public static final String TABLENAME = "CRASH_DAO_BEAN";

    /**
     * Properties of entity CrashDaoBean; used in queries.
     */
    public static class Properties {
        /**
         * The only property flagged as the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal is one less than the field's bind index and is its position after offset in
         * the cursor.
         */
        public final static Property User = new Property(1, String.class, "user", false, "USER");
        public final static Property AppInfo = new Property(2, String.class, "appInfo", false, "APP_INFO");
        public final static Property ThreadInfo = new Property(3, String.class, "threadInfo", false, "THREAD_INFO");
        public final static Property CrashInfo = new Property(4, String.class, "crashInfo", false, "CRASH_INFO");
        public final static Property Timestamp = new Property(5, long.class, "timestamp", false, "TIMESTAMP");
    }

    public CrashDaoBeanDao(DaoConfig config) {
        super(config);
    }

    public CrashDaoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only TIMESTAMP is NOT NULL besides the key. The four TEXT columns accept NULL, which
        // matches their String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"CRASH_DAO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER\" TEXT ," +
                "\"APP_INFO\" TEXT ," +
                "\"THREAD_INFO\" TEXT ," +
                "\"CRASH_INFO\" TEXT ," +
                "\"TIMESTAMP\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CRASH_DAO_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CrashDaoBean entity) {
        // The statement is reused, so clearing it stops an earlier crash's values from filling
        // parameters this entity leaves unbound.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, and AUTOINCREMENT then picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String user = entity.getUser();
        // Each text field is bound only when it is non-null. A null leaves its parameter as NULL
        // because the bindings were just cleared.
        if (user != null) {
            stmt.bindString(2, user);
        }
        String appInfo = entity.getAppInfo();
        if (appInfo != null) {
            stmt.bindString(3, appInfo);
        }
        String threadInfo = entity.getThreadInfo();
        if (threadInfo != null) {
            stmt.bindString(4, threadInfo);
        }
        String crashInfo = entity.getCrashInfo();
        if (crashInfo != null) {
            stmt.bindString(5, crashInfo);
        }
        // The timestamp is primitive and always bound, which suits its NOT NULL column.
        stmt.bindLong(6, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CrashDaoBean entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement. Both
        // overloads must change together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(2, user);
        }
        String appInfo = entity.getAppInfo();
        if (appInfo != null) {
            stmt.bindString(3, appInfo);
        }
        String threadInfo = entity.getThreadInfo();
        if (threadInfo != null) {
            stmt.bindString(4, threadInfo);
        }
        String crashInfo = entity.getCrashInfo();
        if (crashInfo != null) {
            stmt.bindString(5, crashInfo);
        }
        stmt.bindLong(6, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset, and a NULL there reads as a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CrashDaoBean readEntity(Cursor cursor, int offset) {
        // Builds an empty bean and fills it through the three-argument overload.
        CrashDaoBean entity = new CrashDaoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CrashDaoBean entity, int offset) {
        // The columns follow _id in table order. For example, with offset 0, CRASH_INFO is at
        // index 4 and TIMESTAMP at index 5.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        // Each text column is checked for NULL, so a missing value comes back as null.
        entity.setUser(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThreadInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCrashInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // TIMESTAMP is NOT NULL, so it is read without a check.
        entity.setTimestamp(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(CrashDaoBean entity, long rowId) {
        // Copies the new row id into the bean, so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CrashDaoBean entity) {
        // A null bean gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CrashDaoBean entity) {
        // A bean with no id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored crash rows in place.
        return true;
    }
}
