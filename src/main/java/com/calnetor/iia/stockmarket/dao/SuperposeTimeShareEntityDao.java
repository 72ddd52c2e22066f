/*
 * Maps SuperposeTimeShareEntity objects to rows of the t_timeshare_superpose SQLite table through
 * greenDAO's AbstractDao, keyed by a Long _id. On write, both bindValues overloads fill statement
 * slots 1 to 6, turning the StockBean list into one TEXT value with a StockListConverter. On read,
 * readKey and the two readEntity methods take the same six columns back from a cursor, starting at
 * a caller-given offset. createTable must run before any insert or query, and the table holds at
 * most one row per code and type pair.
 */
package com.calnetor.iia.stockmarket.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calnetor.iia.stockmarket.dao.converter.StockListConverter;
import com.calnetor.iia.stockmarket.dao.entity.SuperposeTimeShareEntity;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SuperposeTimeShareEntityDao extends AbstractDao<SuperposeTimeShareEntity, Long> {

    public static final String TABLENAME = "t_timeshare_superpose";

    private final StockListConverter relativeStockListConverter = new StockListConverter();

    /**
     * Column order here is shared by every method below: a property's ordinal is its cursor
     * position past offset, and that ordinal plus one is its bind slot, so Code is read at offset
     * + 1 and bound at slot 2.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "T_CODE");
        public final static Property Type = new Property(2, String.class, "type", false, "T_TYPE");
        public final static Property SuperposeCode = new Property(3, String.class, "superposeCode", false, "S_CODE");
        public final static Property SuperposeType = new Property(4, String.class, "superposeType", false, "S_TYPE");
        public final static Property RelativeStockList = new Property(5, String.class, "relativeStockList", false, "RELATIVE_STOCK_LIST");
    }

    public SuperposeTimeShareEntityDao(DaoConfig config) {
        super(config);
    }

    public SuperposeTimeShareEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The same IF NOT EXISTS prefix guards both the table and its index, so with ifNotExists true
     * a repeat call on an existing schema does nothing; only T_CODE and T_TYPE reject NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_timeshare_superpose\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"T_CODE\" TEXT NOT NULL ," +
                "\"T_TYPE\" TEXT NOT NULL ," +
                "\"S_CODE\" TEXT," +
                "\"S_TYPE\" TEXT," +
                "\"RELATIVE_STOCK_LIST\" TEXT);");
        // Because of this unique index, a plain insert of a second row whose code is A and type is
        // B, when an A/B row is already stored, breaks the constraint and fails.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_t_timeshare_superpose_T_CODE_T_TYPE ON \"t_timeshare_superpose\"" +
                " (\"T_CODE\" ASC,\"T_TYPE\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_timeshare_superpose\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SuperposeTimeShareEntity entity) {
        // Statements are reused across entities, so clearing first leaves each slot skipped below
        // as NULL instead of holding the previous entity's value.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, so SQLite assigns the next AUTOINCREMENT key, which
        // updateKeyAfterInsert then copies into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound with no null check, matching the NOT NULL columns; code and type must be non-null
        // before a write.
        stmt.bindString(2, entity.getCode());
        stmt.bindString(3, entity.getType());

        String superposeCode = entity.getSuperposeCode();
        if (superposeCode != null) {
            stmt.bindString(4, superposeCode);
        }

        String superposeType = entity.getSuperposeType();
        if (superposeType != null) {
            stmt.bindString(5, superposeType);
        }

        // The whole list becomes the converter's single string; a null list stays NULL, and the
        // readers turn NULL back into null without calling the converter.
        List<StockBean> relativeStockList = entity.getRelativeStockList();
        if (relativeStockList != null) {
            stmt.bindString(6, relativeStockListConverter.convertToDatabaseValue(relativeStockList));
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for the platform SQLiteStatement; the two
     * must match slot for slot, or rows written through one path would read back differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SuperposeTimeShareEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getCode());
        stmt.bindString(3, entity.getType());

        String superposeCode = entity.getSuperposeCode();
        if (superposeCode != null) {
            stmt.bindString(4, superposeCode);
        }

        String superposeType = entity.getSuperposeType();
        if (superposeType != null) {
            stmt.bindString(5, superposeType);
        }

        List<StockBean> relativeStockList = entity.getRelativeStockList();
        if (relativeStockList != null) {
            stmt.bindString(6, relativeStockListConverter.convertToDatabaseValue(relativeStockList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block; a NULL there gives a null key rather
        // than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SuperposeTimeShareEntity readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its property ordinal; code and type skip the NULL check
        // because their columns cannot hold NULL.
        SuperposeTimeShareEntity entity = new SuperposeTimeShareEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // code
                cursor.getString(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // superposeCode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // superposeType
                cursor.isNull(offset + 5) ? null : relativeStockListConverter.convertToEntityProperty(cursor.getString(offset + 5)) // relativeStockList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SuperposeTimeShareEntity entity, int offset) {
        // Refills an existing instance with the same column-to-field mapping as the other
        // readEntity; a change to one must be copied to the other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.getString(offset + 1));
        entity.setType(cursor.getString(offset + 2));
        entity.setSuperposeCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSuperposeType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRelativeStockList(cursor.isNull(offset + 5) ? null : relativeStockListConverter.convertToEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    protected final Long updateKeyAfterInsert(SuperposeTimeShareEntity entity, long rowId) {
        // Example: an entity inserted with a null id that SQLite stores as row 7 gets id 7, and 7
        // is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SuperposeTimeShareEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SuperposeTimeShareEntity entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks the entity as mutable, which the base class needs before it writes a generated key
        // back through updateKeyAfterInsert.
        return true;
    }

}
