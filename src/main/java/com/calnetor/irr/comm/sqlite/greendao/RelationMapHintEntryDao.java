/*
 * Maps RelationMapHintEntry rows to the RELATION_MAP_HINT table: a Long "_id" key assigned by
 * SQLite on insert, followed by eleven text columns. bindValues binds the id at parameter 1 when
 * it is set, and the text fields from values() at parameters 2 to 12. readEntity reads them back
 * through text() starting at an offset. After an insert, updateKeyAfterInsert stores the new row
 * id in the entity. Properties, createTable, values(), both bindValues and readEntity all depend
 * on the same column order.
 */
package com.calnetor.irr.comm.sqlite.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calnetor.irr.gongyong.modules.relationmap.sqlite.RelationMapHintEntry;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to table "RELATION_MAP_HINT": the relation-map search history, newest rows with
 * the highest id. The entity is a bean with a no-argument constructor and accessors for the
 * columns below (all text but the Long id); checked is screen state and not stored.
 */
public class RelationMapHintEntryDao extends AbstractDao<RelationMapHintEntry, Long> {

    /**
     * Must equal the table name quoted in createTable.
     */
    public static final String TABLENAME = "RELATION_MAP_HINT";

    /**
     * Properties of entity RelationMapHintEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named "_id", not ID; ordinal 0 is bound at parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CompanyId = new Property(1, String.class, "companyId", false, "COMPANY_ID");
        public final static Property CompanyFullName = new Property(2, String.class, "companyFullName", false, "COMPANY_FULL_NAME");
        public final static Property CompanyShortName = new Property(3, String.class, "companyShortName", false, "COMPANY_SHORT_NAME");
        public final static Property CompanyType = new Property(4, String.class, "companyType", false, "COMPANY_TYPE");
        public final static Property Ticker = new Property(5, String.class, "ticker", false, "TICKER");
        public final static Property RegistrationCapital = new Property(6, String.class, "registrationCapital", false, "REGISTRATION_CAPITAL");
        public final static Property PersonId = new Property(7, String.class, "personId", false, "PERSON_ID");
        public final static Property PersonName = new Property(8, String.class, "personName", false, "PERSON_NAME");
        public final static Property RelationType = new Property(9, String.class, "relationType", false, "RELATION_TYPE");
        public final static Property Position = new Property(10, String.class, "position", false, "POSITION");
        /**
         * Last ordinal, 11: values() has eleven entries covering ordinals 1 to 11.
         */
        public final static Property Type = new Property(11, String.class, "type", false, "TYPE");
    }

    public RelationMapHintEntryDao(DaoConfig config) {
        super(config);
    }

    public RelationMapHintEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op on an existing table; with false, an
        // existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RELATION_MAP_HINT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"COMPANY_ID\" TEXT," +
                "\"COMPANY_FULL_NAME\" TEXT," +
                "\"COMPANY_SHORT_NAME\" TEXT," +
                "\"COMPANY_TYPE\" TEXT," +
                "\"TICKER\" TEXT," +
                "\"REGISTRATION_CAPITAL\" TEXT," +
                "\"PERSON_ID\" TEXT," +
                "\"PERSON_NAME\" TEXT," +
                "\"RELATION_TYPE\" TEXT," +
                "\"POSITION\" TEXT," +
                "\"TYPE\" TEXT);");
    }


    /**
     * Order must follow Properties ordinals 1 to 11: element i is column ordinal i + 1 and bind
     * parameter i + 2.
     */
    private static String[] values(RelationMapHintEntry entity) {
        return new String[]{entity.getCompanyId(), entity.getCompanyFullName(), entity.getCompanyShortName(),
                entity.getCompanyType(), entity.getTicker(), entity.getRegistrationCapital(), entity.getPersonId(),
                entity.getPersonName(), entity.getRelationType(), entity.getPosition(), entity.getType()};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RelationMapHintEntry entity) {
        // Clearing first matters because null fields are skipped, so a skipped parameter is NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then assigns the next id to the INTEGER
        // PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // Example: i = 0 binds companyId at parameter 2, and i = 10 binds type at
                // parameter 12.
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    /**
     * Twin of the method above for the platform statement type; the two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RelationMapHintEntry entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the long in the column at offset; NULL maps to a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public RelationMapHintEntry readEntity(Cursor cursor, int offset) {
        // Needs the entity's no-argument constructor; the fields are then filled by the overload
        // below.
        RelationMapHintEntry entity = new RelationMapHintEntry();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Turns NULL into null, so a missing text reads back as null rather than an empty string.
     */
    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public void readEntity(Cursor cursor, RelationMapHintEntry entity, int offset) {
        // Each column is read at offset plus its Properties ordinal, so with offset 0 companyId
        // comes from column 1 and type from column 11.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setCompanyId(text(cursor, offset + 1));
        entity.setCompanyFullName(text(cursor, offset + 2));
        entity.setCompanyShortName(text(cursor, offset + 3));
        entity.setCompanyType(text(cursor, offset + 4));
        entity.setTicker(text(cursor, offset + 5));
        entity.setRegistrationCapital(text(cursor, offset + 6));
        entity.setPersonId(text(cursor, offset + 7));
        entity.setPersonName(text(cursor, offset + 8));
        entity.setRelationType(text(cursor, offset + 9));
        entity.setPosition(text(cursor, offset + 10));
        entity.setType(text(cursor, offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(RelationMapHintEntry entity, long rowId) {
        // Writes the new row id into the entity: an entry inserted with a null id that gets row 12
        // then returns 12 from getId.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RelationMapHintEntry entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RelationMapHintEntry entity) {
        // Expects a non-null entity; false until an insert or a read has set the id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
