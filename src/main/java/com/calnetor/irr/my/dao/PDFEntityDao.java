/*
 * Maps PDFEntity objects to rows of PDFENTITY and back for greenDAO. Properties fixes the order of
 * the twelve columns. createTable, both bindValues methods (statement positions 1 to 12) and
 * readEntity (cursor columns offset to offset + 11) all depend on that one order, so changing a
 * column means changing all of them together. On insert a null id is left unbound so SQLite picks
 * the AUTOINCREMENT key, and updateKeyAfterInsert writes it back into the entity. Nullable wrapper
 * types are used throughout, so a missing field is stored and read back as NULL rather than as 0
 * or an empty string.
 */
package com.calnetor.irr.my.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calnetor.irr.my.dao.entity.PDFEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to table "PDFENTITY" (entity PDFEntity): the PDFs the user keeps on the device.
 */
public class PDFEntityDao extends AbstractDao<PDFEntity, Long> {

    public static final String TABLENAME = "PDFENTITY";

    /**
     * Properties of entity PDFEntity; used in queries.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which readEntity uses as the cursor index;
         * true marks _id as the primary key that getKey and hasKey read.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(1, String.class, "createTime", false, "CREATE_TIME");
        public final static Property DownloadUrl = new Property(2, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property FavoriteId = new Property(3, String.class, "favoriteId", false, "FAVORITE_ID");
        /**
         * FILE_SIZE, OBJECT_ID, TYPE and HAS_LOCAL_FILE are read back with getInt, so they hold
         * values in the int range.
         */
        public final static Property FileSize = new Property(4, Integer.class, "fileSize", false, "FILE_SIZE");
        public final static Property ObjectId = new Property(5, Integer.class, "objectId", false, "OBJECT_ID");
        public final static Property PublishDate = new Property(6, String.class, "publishDate", false, "PUBLISH_DATE");
        public final static Property SourceInfo = new Property(7, String.class, "sourceInfo", false, "SOURCE_INFO");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(9, Integer.class, "type", false, "TYPE");
        public final static Property HasLocalFile = new Property(10, Integer.class, "hasLocalFile", false, "HAS_LOCAL_FILE");
        public final static Property PrincipleName = new Property(11, String.class, "principleName", false, "PRINCIPLE_NAME");
    }

    public PDFEntityDao(DaoConfig config) {
        super(config);
    }

    public PDFEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept as it is; DaoMaster's
        // OpenHelper.onCreate passes false, since it runs on a new database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the key of a deleted row, so an _id belongs to
        // one PDF for the life of the table.
        db.execSQL("CREATE TABLE " + constraint + "\"PDFENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CREATE_TIME\" TEXT ," +
                "\"DOWNLOAD_URL\" TEXT ," +
                "\"FAVORITE_ID\" TEXT ," +
                "\"FILE_SIZE\" INTEGER ," +
                "\"OBJECT_ID\" INTEGER ," +
                "\"PUBLISH_DATE\" TEXT ," +
                "\"SOURCE_INFO\" TEXT ," +
                "\"TITLE\" TEXT ," +
                "\"TYPE\" INTEGER ," +
                "\"HAS_LOCAL_FILE\" INTEGER ," +
                "\"PRINCIPLE_NAME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // DevOpenHelper.onUpgrade passes true, so an upgrade still goes through when the table
        // does not exist.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PDFENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PDFEntity entity) {
        // greenDAO can reuse a statement for several entities; clearing first makes a field that
        // is null now go in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, that is NULL, and SQLite then assigns the key; inserting into a
        // new empty table gives _id 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(3, downloadUrl);
        }
        String favoriteId = entity.getFavoriteId();
        if (favoriteId != null) {
            stmt.bindString(4, favoriteId);
        }
        Integer fileSize = entity.getFileSize();
        if (fileSize != null) {
            // The Integer is widened to long for binding; SQLite stores it as INTEGER.
            stmt.bindLong(5, fileSize);
        }
        Integer objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(6, objectId);
        }
        String publishDate = entity.getPublishDate();
        if (publishDate != null) {
            stmt.bindString(7, publishDate);
        }
        String sourceInfo = entity.getSourceInfo();
        if (sourceInfo != null) {
            stmt.bindString(8, sourceInfo);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }
        Integer hasLocalFile = entity.getHasLocalFile();
        if (hasLocalFile != null) {
            stmt.bindLong(11, hasLocalFile);
        }
        String principleName = entity.getPrincipleName();
        if (principleName != null) {
            stmt.bindString(12, principleName);
        }
    }

    /**
     * The same binding for android's SQLiteStatement; both overloads must fill the same positions
     * in the same way, or rows written through one read back differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PDFEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(3, downloadUrl);
        }
        String favoriteId = entity.getFavoriteId();
        if (favoriteId != null) {
            stmt.bindString(4, favoriteId);
        }
        Integer fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(5, fileSize);
        }
        Integer objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(6, objectId);
        }
        String publishDate = entity.getPublishDate();
        if (publishDate != null) {
            stmt.bindString(7, publishDate);
        }
        String sourceInfo = entity.getSourceInfo();
        if (sourceInfo != null) {
            stmt.bindString(8, sourceInfo);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }
        Integer hasLocalFile = entity.getHasLocalFile();
        if (hasLocalFile != null) {
            stmt.bindLong(11, hasLocalFile);
        }
        String principleName = entity.getPrincipleName();
        if (principleName != null) {
            stmt.bindString(12, principleName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block of columns, so it is read at offset
        // itself.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public PDFEntity readEntity(Cursor cursor, int offset) {
        // A fresh entity, filled by the overload below.
        PDFEntity entity = new PDFEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PDFEntity entity, int offset) {
        // offset is where this entity's columns start in the row: 0 for a plain query, more when
        // the row carries other columns first. With offset 0, _id is column 0 and PRINCIPLE_NAME
        // is column 11.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownloadUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFavoriteId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // isNull is checked first so that a NULL column comes back as null and not as getInt's 0.
        entity.setFileSize(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setObjectId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPublishDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSourceInfo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setHasLocalFile(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setPrincipleName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(PDFEntity entity, long rowId) {
        // rowId is the key SQLite gave the new row; storing it in the entity lets a later update
        // or delete find that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PDFEntity entity) {
        // A null entity gives a null key instead of failing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PDFEntity entity) {
        // Needs a non-null entity; true once id is set, for example after an insert has written
        // the key back.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO's update calls to write an entity back to its row by key.
        return true;
    }
}
