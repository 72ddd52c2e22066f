/*
 * Maps TrackEntity to the TRACK_ENTITY table for greenDAO. createTable and dropTable hold the DDL
 * that DaoMaster runs, and Properties names each column with its ordinal for queries. bindValues
 * writes an entity's fields into an insert or update statement, and readEntity reads a cursor row
 * back into an entity. The column order in the CREATE statement, the Property ordinals, the bind
 * indexes and the cursor offsets all describe one layout, so a new column must go at the same
 * position in all four.
 */
package com.calnetor.common.tracking.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to table "TRACK_ENTITY" (entity TrackEntity).
 */
public class TrackEntityDao extends AbstractDao<TrackEntity, Long> {

    /**
     * createTable and dropTable write this same name inline as a literal, so a rename must change
     * all three places.
     */
    public static final String TABLENAME = "TRACK_ENTITY";

    /**
     * Properties of entity TrackEntity; used in queries.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the CREATE statement and its cursor offset in
         * readEntity, and one less than its bind index in bindValues: Timestamp has ordinal 2, is
         * read at offset + 2 and bound at index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventId = new Property(1, int.class, "eventId", false, "EVENT_ID");
        public final static Property Timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property ModuleId = new Property(3, long.class, "moduleId", false, "MODULE_ID");
        public final static Property PageId = new Property(4, long.class, "pageId", false, "PAGE_ID");
        public final static Property CName = new Property(5, String.class, "cName", false, "C_NAME");
        public final static Property CTag = new Property(6, long.class, "cTag", false, "C_TAG");
        public final static Property BTag = new Property(7, long.class, "bTag", false, "B_TAG");
        public final static Property PLevel = new Property(8, int.class, "pLevel", false, "P_LEVEL");
        public final static Property TimeSpent = new Property(9, long.class, "timeSpent", false, "TIME_SPENT");
        public final static Property Info = new Property(10, String.class, "info", false, "INFO");
        public final static Property NeedPostNow = new Property(11, boolean.class, "needPostNow", false, "NEED_POST_NOW");
        public final static Property NxMId = new Property(12, long.class, "nxMId", false, "NX_M_ID");
        public final static Property NxPId = new Property(13, long.class, "nxPId", false, "NX_P_ID");
        public final static Property Param1 = new Property(14, String.class, "param1", false, "PARAM1");
        public final static Property Param2 = new Property(15, String.class, "param2", false, "PARAM2");
        public final static Property Param3 = new Property(16, String.class, "param3", false, "PARAM3");
        public final static Property IsUploading = new Property(17, boolean.class, "isUploading", false, "IS_UPLOADING");
        public final static Property UploadStatusBit = new Property(18, int.class, "uploadStatusBit", false, "UPLOAD_STATUS_BIT");
    }

    public TrackEntityDao(DaoConfig config) {
        super(config);
    }

    public TrackEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept as is, and the statement does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id, C_NAME, INFO and PARAM1 to PARAM3 accept NULL, matching the Long and String
        // fields; AUTOINCREMENT stops SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACK_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"EVENT_ID\" INTEGER NOT NULL ," +
                "\"TIMESTAMP\" INTEGER NOT NULL ," +
                "\"MODULE_ID\" INTEGER NOT NULL ," +
                "\"PAGE_ID\" INTEGER NOT NULL ," +
                "\"C_NAME\" TEXT ," +
                "\"C_TAG\" INTEGER NOT NULL ," +
                "\"B_TAG\" INTEGER NOT NULL ," +
                "\"P_LEVEL\" INTEGER NOT NULL ," +
                "\"TIME_SPENT\" INTEGER NOT NULL ," +
                "\"INFO\" TEXT ," +
                "\"NEED_POST_NOW\" INTEGER NOT NULL ," +
                "\"NX_M_ID\" INTEGER NOT NULL ," +
                "\"NX_P_ID\" INTEGER NOT NULL ," +
                "\"PARAM1\" TEXT ," +
                "\"PARAM2\" TEXT ," +
                "\"PARAM3\" TEXT ," +
                "\"IS_UPLOADING\" INTEGER NOT NULL ," +
                "\"UPLOAD_STATUS_BIT\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this throws an SQL error when the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACK_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrackEntity entity) {
        // The statement may be reused across entities; clearing first makes each index skipped
        // below for a null field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so NULL goes into _id and SQLite picks a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getEventId());
        stmt.bindLong(3, entity.getTimestamp());
        stmt.bindLong(4, entity.getModuleId());
        stmt.bindLong(5, entity.getPageId());
        String cName = entity.getCName();
        if (cName != null) {
            stmt.bindString(6, cName);
        }
        stmt.bindLong(7, entity.getCTag());
        stmt.bindLong(8, entity.getBTag());
        stmt.bindLong(9, entity.getPLevel());
        stmt.bindLong(10, entity.getTimeSpent());
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(11, info);
        }
        // Booleans go in as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(12, entity.isNeedPostNow() ? 1L : 0L);
        stmt.bindLong(13, entity.getNxMId());
        stmt.bindLong(14, entity.getNxPId());
        String param1 = entity.getParam1();
        if (param1 != null) {
            stmt.bindString(15, param1);
        }
        String param2 = entity.getParam2();
        if (param2 != null) {
            stmt.bindString(16, param2);
        }
        String param3 = entity.getParam3();
        if (param3 != null) {
            stmt.bindString(17, param3);
        }
        stmt.bindLong(18, entity.getIsUploading() ? 1L : 0L);
        stmt.bindLong(19, entity.getUploadStatusBit());
    }

    /**
     * Same bindings for Android's own statement class; both overloads must change together when a
     * column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrackEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getEventId());
        stmt.bindLong(3, entity.getTimestamp());
        stmt.bindLong(4, entity.getModuleId());
        stmt.bindLong(5, entity.getPageId());
        String cName = entity.getCName();
        if (cName != null) {
            stmt.bindString(6, cName);
        }
        stmt.bindLong(7, entity.getCTag());
        stmt.bindLong(8, entity.getBTag());
        stmt.bindLong(9, entity.getPLevel());
        stmt.bindLong(10, entity.getTimeSpent());
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(11, info);
        }
        stmt.bindLong(12, entity.isNeedPostNow() ? 1L : 0L);
        stmt.bindLong(13, entity.getNxMId());
        stmt.bindLong(14, entity.getNxPId());
        String param1 = entity.getParam1();
        if (param1 != null) {
            stmt.bindString(15, param1);
        }
        String param2 = entity.getParam2();
        if (param2 != null) {
            stmt.bindString(16, param2);
        }
        String param3 = entity.getParam3();
        if (param3 != null) {
            stmt.bindString(17, param3);
        }
        stmt.bindLong(18, entity.getIsUploading() ? 1L : 0L);
        stmt.bindLong(19, entity.getUploadStatusBit());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's first column, so it is read at offset itself; a NULL there gives a
        // null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public TrackEntity readEntity(Cursor cursor, int offset) {
        TrackEntity entity = new TrackEntity();
        // offset is where this entity's columns begin in the cursor, which lets the same code read
        // a row whose columns start later than index 0.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrackEntity entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setEventId(cursor.getInt(offset + 1));
        entity.setTimestamp(cursor.getLong(offset + 2));
        entity.setModuleId(cursor.getLong(offset + 3));
        entity.setPageId(cursor.getLong(offset + 4));
        // Nullable text columns are checked with isNull first, so a stored NULL is handed on as
        // null.
        entity.setCName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCTag(cursor.getLong(offset + 6));
        entity.setBTag(cursor.getLong(offset + 7));
        entity.setPLevel(cursor.getInt(offset + 8));
        entity.setTimeSpent(cursor.getLong(offset + 9));
        entity.setInfo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Booleans are read as any non-zero short, the inverse of the 1 or 0 written in
        // bindValues.
        entity.setNeedPostNow(cursor.getShort(offset + 11) != 0);
        entity.setNxMId(cursor.getLong(offset + 12));
        entity.setNxPId(cursor.getLong(offset + 13));
        entity.setParam1(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setParam2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setParam3(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Same layout as bindValues shifted by one: IS_UPLOADING is bound at index 18 and read at
        // offset + 17.
        entity.setIsUploading(cursor.getShort(offset + 17) != 0);
        entity.setUploadStatusBit(cursor.getInt(offset + 18));
    }

    @Override
    protected final Long updateKeyAfterInsert(TrackEntity entity, long rowId) {
        // Called after an insert so the object in memory carries the row id SQLite assigned, which
        // later updates and deletes by key need.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TrackEntity entity) {
        // Returns null for a null entity or for one whose id is not yet set.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TrackEntity entity) {
        // Unlike getKey, expects a non-null entity; false means no id has been set or assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write keys and values back into existing entity objects, as
        // updateKeyAfterInsert and readEntity with an entity argument do.
        return true;
    }
}
