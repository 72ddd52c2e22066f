/*
 * Maps AnalystEntity rows to the ANALYST_ENTITY table. createTable issues the table's DDL,
 * bindValues writes the ten columns into statement parameters 1 to 10 in Properties order, and
 * readEntity reads them back from a cursor starting at a given offset. The key is the analyst's
 * cid text, supplied by the entity rather than generated, so inserting leaves the key unchanged.
 * The column order in Properties, createTable, both bindValues and readEntity must stay identical,
 * because each uses positions rather than names.
 */
package com.calnetor.irr.comm.sqlite.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.entity.AnalystEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to table "ANALYST_ENTITY": the analyst list, keyed by the analyst's cid. The
 * entity is a bean with a no-argument constructor and accessors for the columns below; checked
 * and added are screen state and not stored.
 */
public class AnalystEntityDao extends AbstractDao<AnalystEntity, String> {

    /**
     * Must equal the table name quoted in createTable.
     */
    public static final String TABLENAME = "ANALYST_ENTITY";

    /**
     * Properties of entity AnalystEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: it is the bind index minus one and the number
         * added to offset in readEntity; the true flag marks Cid as the primary key.
         */
        public final static Property Cid = new Property(0, String.class, "cid", true, "CID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Telephone = new Property(2, String.class, "telephone", false, "TELEPHONE");
        public final static Property OrgName = new Property(3, String.class, "orgName", false, "ORG_NAME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        /**
         * Status is a primitive int, so its column is NOT NULL and it is bound and read with no
         * null test.
         */
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property NamePinyin = new Property(6, String.class, "namePinyin", false, "NAME_PINYIN");
        public final static Property NameFirstPinyin = new Property(7, String.class, "nameFirstPinyin", false, "NAME_FIRST_PINYIN");
        public final static Property OrgNamePinyin = new Property(8, String.class, "orgNamePinyin", false, "ORG_NAME_PINYIN");
        public final static Property OrgNameFirstPinyin = new Property(9, String.class, "orgNameFirstPinyin", false, "ORG_NAME_FIRST_PINYIN");
    }

    public AnalystEntityDao(DaoConfig config) {
        super(config);
    }

    public AnalystEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op on an existing table; with false, an
        // existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ANALYST_ENTITY\" (" +
                "\"CID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"NAME\" TEXT," +
                "\"TELEPHONE\" TEXT," +
                "\"ORG_NAME\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"NAME_PINYIN\" TEXT," +
                "\"NAME_FIRST_PINYIN\" TEXT," +
                "\"ORG_NAME_PINYIN\" TEXT," +
                "\"ORG_NAME_FIRST_PINYIN\" TEXT);");
    }


    @Override
    protected final void bindValues(DatabaseStatement stmt, AnalystEntity entity) {
        // Clearing first matters because null strings are skipped rather than bound, so a skipped
        // index is NULL instead of the previous entity's value.
        stmt.clearBindings();
        bindString(stmt, 1, entity.getCid());
        bindString(stmt, 2, entity.getName());
        bindString(stmt, 3, entity.getTelephone());
        bindString(stmt, 4, entity.getOrgName());
        bindString(stmt, 5, entity.getTitle());
        // The int status widens to long; parameter 6 is ordinal 5.
        stmt.bindLong(6, entity.getStatus());
        bindString(stmt, 7, entity.getNamePinyin());
        bindString(stmt, 8, entity.getNameFirstPinyin());
        bindString(stmt, 9, entity.getOrgNamePinyin());
        bindString(stmt, 10, entity.getOrgNameFirstPinyin());
    }

    /**
     * Twin of the method above for the platform statement type; the two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AnalystEntity entity) {
        stmt.clearBindings();
        bindString(stmt, 1, entity.getCid());
        bindString(stmt, 2, entity.getName());
        bindString(stmt, 3, entity.getTelephone());
        bindString(stmt, 4, entity.getOrgName());
        bindString(stmt, 5, entity.getTitle());
        stmt.bindLong(6, entity.getStatus());
        bindString(stmt, 7, entity.getNamePinyin());
        bindString(stmt, 8, entity.getNameFirstPinyin());
        bindString(stmt, 9, entity.getOrgNamePinyin());
        bindString(stmt, 10, entity.getOrgNameFirstPinyin());
    }

    /**
     * Binds only non-null values and relies on the caller having cleared the bindings, so null
     * ends up as SQL NULL.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text in the column at offset, i.e. cid; NULL maps to a null key.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public AnalystEntity readEntity(Cursor cursor, int offset) {
        // Needs the entity's no-argument constructor; the fields are then filled by the overload
        // below.
        AnalystEntity entity = new AnalystEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AnalystEntity entity, int offset) {
        // Each column is read at offset plus its Properties ordinal, so with offset 3 cid comes
        // from column 3 and status from column 8.
        entity.setCid(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTelephone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrgName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No isNull test: the column is NOT NULL.
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setNamePinyin(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNameFirstPinyin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrgNamePinyin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrgNameFirstPinyin(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final String updateKeyAfterInsert(AnalystEntity entity, long rowId) {
        // The row id is ignored because the key is the caller-given cid; an entity with cid "a1"
        // inserted at row id 7 keeps key "a1".
        return entity.getCid();
    }

    @Override
    public String getKey(AnalystEntity entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getCid() : null;
    }

    @Override
    public boolean hasKey(AnalystEntity entity) {
        // Expects a non-null entity; false when cid is unset.
        return entity.getCid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
