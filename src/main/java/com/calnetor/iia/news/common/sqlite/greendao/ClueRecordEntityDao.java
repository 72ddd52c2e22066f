/*
 * greenDAO adapter that maps ClueRecordEntity objects to rows of one three-column table. Column
 * positions are fixed: the id is column 0, the clue id column 1, and the exposure time column 2.
 * createTable, the bind methods and the cursor readers all follow this same order. Rows are keyed
 * by the nullable Long id, which SQLite fills in on insert and updateKeyAfterInsert copies back
 * into the entity.
 */
package com.calnetor.iia.news.common.sqlite.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calnetor.iia.news.common.sqlite.entity.ClueRecordEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to table "CLUE_RECORD_ENTITY" (entity ClueRecordEntity): the clues shown to the
 * user and when.
 */
public class ClueRecordEntityDao extends AbstractDao<ClueRecordEntity, Long> {

    public static final String TABLENAME = "CLUE_RECORD_ENTITY";

    /**
     * Properties of entity ClueRecordEntity; used in queries.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, and the last is the SQL column name.
         * These must match the column order in createTable and the cursor offsets used below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClueId = new Property(1, long.class, "clueId", false, "CLUE_ID");
        public final static Property ExposureTime = new Property(2, long.class, "exposureTime", false, "EXPOSURE_TIME");
    }

    public ClueRecordEntityDao(DaoConfig config) {
        super(config);
    }

    public ClueRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the CREATE succeeds quietly when the table already exists. Without
        // it, creating an existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid. AUTOINCREMENT keeps an id from being
        // reused after its row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"CLUE_RECORD_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CLUE_ID\" INTEGER NOT NULL ," +
                "\"EXPOSURE_TIME\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLUE_RECORD_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClueRecordEntity entity) {
        // Clears the bindings left from the previous entity, so a reused statement never keeps a
        // stale id.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which SQLite treats as NULL, so the insert gets a
        // newly generated rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClueId());
        stmt.bindLong(3, entity.getExposureTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClueRecordEntity entity) {
        // Same binding as the Database overload, for Android's own SQLiteStatement. The two must
        // stay in the same order.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClueId());
        stmt.bindLong(3, entity.getExposureTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset. A NULL column gives null instead of 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ClueRecordEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 0 the reads
        // are columns 0, 1 and 2; with offset 3, for example after another entity's columns, they
        // are 3, 4 and 5.
        return new ClueRecordEntity(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getLong(offset + 1),
                cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, ClueRecordEntity entity, int offset) {
        // Refills an existing entity in place with the same offsets, rather than creating a new
        // one.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setClueId(cursor.getLong(offset + 1));
        entity.setExposureTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ClueRecordEntity entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, so a later update or delete can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ClueRecordEntity entity) {
        // Returns null for a null entity as well as for an entity not yet stored.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ClueRecordEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write key and field changes into an existing entity.
        return true;
    }
}
