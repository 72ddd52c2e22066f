/*
 * Maps TrackUploadEntity to and from the TRACK_UPLOAD_ENTITY table for greenDAO. createTable and
 * dropTable manage the schema. Both bindValues methods write the ten fields into statement
 * parameters 1 to 10, and readEntity reads the same columns back from a cursor starting at offset.
 * The Properties ordinals, the column order in createTable, the bind indexes and the cursor
 * offsets must stay in step, so adding or moving a column means changing all four.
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
 * greenDAO access to table "TRACK_UPLOAD_ENTITY" (entity TrackUploadEntity).
 */
public class TrackUploadEntityDao extends AbstractDao<TrackUploadEntity, Long> {

    public static final String TABLENAME = "TRACK_UPLOAD_ENTITY";

    /**
     * Properties of entity TrackUploadEntity; used in queries.
     */
    public static class Properties {
        /**
         * The second-to-last argument marks the primary key, and only Id has it. Each ordinal is
         * one less than the field's bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as boolean, but the column is an INTEGER holding 0 or 1.
         */
        public final static Property IsUploadNow = new Property(1, boolean.class, "isUploadNow", false, "IS_UPLOAD_NOW");
        public final static Property PreUploadTs = new Property(2, long.class, "preUploadTs", false, "PRE_UPLOAD_TS");
        public final static Property PreCount = new Property(3, int.class, "preCount", false, "PRE_COUNT");
        public final static Property CurUploadTs = new Property(4, long.class, "curUploadTs", false, "CUR_UPLOAD_TS");
        public final static Property CurCount = new Property(5, int.class, "curCount", false, "CUR_COUNT");
        public final static Property OriginalTrackInfo = new Property(6, String.class, "originalTrackInfo", false, "ORIGINAL_TRACK_INFO");
        public final static Property RequestTs = new Property(7, long.class, "requestTs", false, "REQUEST_TS");
        public final static Property ResponseTs = new Property(8, long.class, "responseTs", false, "RESPONSE_TS");
        public final static Property UploadStatus = new Property(9, boolean.class, "uploadStatus", false, "UPLOAD_STATUS");
    }

    public TrackUploadEntityDao(DaoConfig config) {
        super(config);
    }

    public TrackUploadEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of failing
        // with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id and ORIGINAL_TRACK_INFO is NOT NULL, which matches the primitive
        // fields. AUTOINCREMENT lets the database choose _id when bindValues leaves parameter 1
        // unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACK_UPLOAD_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"IS_UPLOAD_NOW\" INTEGER NOT NULL ," +
                "\"PRE_UPLOAD_TS\" INTEGER NOT NULL ," +
                "\"PRE_COUNT\" INTEGER NOT NULL ," +
                "\"CUR_UPLOAD_TS\" INTEGER NOT NULL ," +
                "\"CUR_COUNT\" INTEGER NOT NULL ," +
                "\"ORIGINAL_TRACK_INFO\" TEXT ," +
                "\"REQUEST_TS\" INTEGER NOT NULL ," +
                "\"RESPONSE_TS\" INTEGER NOT NULL ," +
                "\"UPLOAD_STATUS\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACK_UPLOAD_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrackUploadEntity entity) {
        // The statement is reused across entities. Without clearing it, a null id or null info
        // would keep the previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound and so becomes NULL, which makes the database assign the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Booleans become 1L or 0L, so true is stored as 1.
        stmt.bindLong(2, entity.getIsUploadNow() ? 1L : 0L);
        stmt.bindLong(3, entity.getPreUploadTs());
        // The int counts are widened to long, because the statement binds integers only as long.
        stmt.bindLong(4, entity.getPreCount());
        stmt.bindLong(5, entity.getCurUploadTs());
        stmt.bindLong(6, entity.getCurCount());
        String originalTrackInfo = entity.getOriginalTrackInfo();
        // A null info text stays unbound and is stored as NULL.
        if (originalTrackInfo != null) {
            stmt.bindString(7, originalTrackInfo);
        }
        stmt.bindLong(8, entity.getRequestTs());
        stmt.bindLong(9, entity.getResponseTs());
        stmt.bindLong(10, entity.getUploadStatus() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrackUploadEntity entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement. Both
        // overloads must change together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsUploadNow() ? 1L : 0L);
        stmt.bindLong(3, entity.getPreUploadTs());
        stmt.bindLong(4, entity.getPreCount());
        stmt.bindLong(5, entity.getCurUploadTs());
        stmt.bindLong(6, entity.getCurCount());
        String originalTrackInfo = entity.getOriginalTrackInfo();
        if (originalTrackInfo != null) {
            stmt.bindString(7, originalTrackInfo);
        }
        stmt.bindLong(8, entity.getRequestTs());
        stmt.bindLong(9, entity.getResponseTs());
        stmt.bindLong(10, entity.getUploadStatus() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, and a NULL there reads as a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public TrackUploadEntity readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument overload, so the column
        // mapping lives in one place.
        TrackUploadEntity entity = new TrackUploadEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrackUploadEntity entity, int offset) {
        // offset is the cursor index of _id, and the other columns follow in table order. For
        // example, with offset 0, CUR_COUNT is read from index 5 and UPLOAD_STATUS from index 9.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setIsUploadNow(cursor.getShort(offset + 1) != 0);
        entity.setPreUploadTs(cursor.getLong(offset + 2));
        entity.setPreCount(cursor.getInt(offset + 3));
        entity.setCurUploadTs(cursor.getLong(offset + 4));
        entity.setCurCount(cursor.getInt(offset + 5));
        // Only this data column is checked for NULL. The other columns are NOT NULL and are read
        // directly.
        entity.setOriginalTrackInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRequestTs(cursor.getLong(offset + 7));
        entity.setResponseTs(cursor.getLong(offset + 8));
        entity.setUploadStatus(cursor.getShort(offset + 9) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(TrackUploadEntity entity, long rowId) {
        // Copies the database row id into the entity, so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TrackUploadEntity entity) {
        // A null entity gives a null key rather than a call on null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TrackUploadEntity entity) {
        // An entity with no id counts as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity in place.
        return true;
    }
}
