/*
 * Maps StockDbBean objects to and from rows for greenDAO. createTable and dropTable handle the
 * schema. The two bindValues write an entity into an insert or update statement. readKey and the
 * two readEntity forms turn a cursor row back into an entity, and the key methods let greenDAO
 * find and update rows by secid. Every column except the industry id may hold null; the industry
 * id is written and read as a plain int with no null check.
 */
package com.calnetor.iia.servicestock.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calnetor.iia.servicestock.service.stocktable.StockDbBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access object for table t_stock, keyed by the security id. Column order here must match
 * the Properties ordinals and the bind indexes below.
 */
public class StockDbBeanDao extends AbstractDao<StockDbBean, String> {

    public static final String TABLENAME = "t_stock";

    /**
     * Columns for the query builder: the first argument is the column's 0-based place in the row,
     * and the boolean marks the primary key, which is set only for SECID.
     */
    public static class Properties {
        public final static Property Secid = new Property(0, String.class, "secid", true, "SECID");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Pinyin = new Property(3, String.class, "pinyin", false, "PINYIN");
        public final static Property Market = new Property(4, String.class, "market", false, "MARKET");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        /**
         * A primitive int has no null state, which is why its column is INTEGER NOT NULL.
         */
        public final static Property IndustryId = new Property(7, int.class, "industryId", false, "INDUSTRY_ID");
        public final static Property IndustryName = new Property(8, String.class, "industryName", false, "INDUSTRY_NAME");
        public final static Property Currency = new Property(9, String.class, "currency", false, "CURRENCY");
    }

    /**
     * Builds the DAO on its config alone, with no session; DaoSession uses the two-argument form
     * below.
     */
    public StockDbBeanDao(DaoConfig config) {
        super(config);
    }

    public StockDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, the statement does nothing on a database that already has t_stock;
     * with false, it fails there.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_stock\" (" +
                "\"SECID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"CODE\" TEXT ," +
                "\"NAME\" TEXT ," +
                "\"PINYIN\" TEXT ," +
                "\"MARKET\" TEXT ," +
                "\"TYPE\" TEXT ," +
                "\"STATUS\" TEXT ," +
                "\"INDUSTRY_ID\" INTEGER NOT NULL ," +
                "\"INDUSTRY_NAME\" TEXT ," +
                "\"CURRENCY\" TEXT);");
    }

    /**
     * With ifExists true, the drop passes without error when the table is absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_stock\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StockDbBean entity) {
        // Clearing comes first because a null field skips its bind. Without it, a reused statement
        // would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
        // Statement indexes are 1-based, so the Properties ordinal n binds at n + 1; for example,
        // CODE at ordinal 1 binds at index 2.
        String secid = entity.getSecid();
        if (secid != null) {
            stmt.bindString(1, secid);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(4, pinyin);
        }
        String market = entity.getMarket();
        if (market != null) {
            stmt.bindString(5, market);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
        // No null check here: industryId is an int, widened to long for the bind.
        stmt.bindLong(8, entity.getIndustryId());
        String industryName = entity.getIndustryName();
        if (industryName != null) {
            stmt.bindString(9, industryName);
        }
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(10, currency);
        }
    }

    /**
     * The same binding as above, for a raw Android SQLiteStatement; any column change must be made
     * in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StockDbBean entity) {
        stmt.clearBindings();
        String secid = entity.getSecid();
        if (secid != null) {
            stmt.bindString(1, secid);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(4, pinyin);
        }
        String market = entity.getMarket();
        if (market != null) {
            stmt.bindString(5, market);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
        stmt.bindLong(8, entity.getIndustryId());
        String industryName = entity.getIndustryName();
        if (industryName != null) {
            stmt.bindString(9, industryName);
        }
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(10, currency);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the secid key is the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public StockDbBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity in column order. Each text column reads as null when the cursor
        // holds NULL, so a field that bindValues left unbound comes back as null.
        return new StockDbBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // secid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pinyin
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // market
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
                cursor.getInt(offset + 7), // industryId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // industryName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // currency
        );
    }

    @Override
    public void readEntity(Cursor cursor, StockDbBean entity, int offset) {
        // Refills an existing entity in place from the row, with the same column mapping as the
        // constructor form above.
        entity.setSecid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPinyin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMarket(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIndustryId(cursor.getInt(offset + 7));
        entity.setIndustryName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCurrency(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final String updateKeyAfterInsert(StockDbBean entity, long rowId) {
        // The key is the entity's own secid, so the SQLite row id of the insert is ignored.
        return entity.getSecid();
    }

    @Override
    public String getKey(StockDbBean entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getSecid() : null;
    }

    @Override
    public boolean hasKey(StockDbBean entity) {
        // An entity without a secid counts as having no key; the SECID column is PRIMARY KEY NOT
        // NULL.
        return entity.getSecid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh existing rows through this DAO.
        return true;
    }
}
