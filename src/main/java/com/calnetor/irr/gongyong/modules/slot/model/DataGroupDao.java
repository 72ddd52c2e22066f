/*
 * Stores data groups (id, name, version) in the DataGroup table through UserDataSyncDaoBase, with
 * a table_order column for display order and a status column for sync state. saveAll calls
 * delete() and then saves the list with fresh order numbers. upgradeAll changes only the order and
 * status of rows in one transaction, and add inserts or updates one group by id. getAll reads back
 * groups not marked REMOVE, sorted by table_order. One lazily created instance is shared through
 * getInstance.
 */
package com.calnetor.irr.gongyong.modules.slot.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.calnetor.irr.gongyong.comm.model.dao.UserDataSyncDaoBase;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataGroupBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DataGroupDao extends UserDataSyncDaoBase<DataGroupBean> {

    private static volatile DataGroupDao sInstance;

    /**
     * Private so that getInstance is the only way to obtain the DAO.
     */
    private DataGroupDao() {
        super(TABLE_NAME);
    }

    private static final String TABLE_NAME = "DataGroup";

    /**
     * Double-checked locking on a volatile field; keep creation inside the synchronized block.
     */
    public static DataGroupDao getInstance() {
        if (sInstance == null) {
            synchronized (DataGroupDao.class) {
                if (sInstance == null) {
                    sInstance = new DataGroupDao();
                }
            }
        }
        return sInstance;
    }

    /**
     * Column names for the bean fields; table_order and status are written as literals below.
     */
    private final String DATA_ID = "id";
    private final String DATA_NAME = "name";
    private final String DATA_VERSION = "version";

    @Override
    public void saveAll(List<DataGroupBean> list) {
        if (list != null) {
            // delete() runs before the rows are built, and it runs even for an empty list, in
            // which case nothing is saved afterwards; a null list skips both.
            delete();
            List<ContentValues> characterValuesList = new ArrayList<>();
            int i = 0;
            for (DataGroupBean item : list) {
                ContentValues values = new ContentValues();
                // Order follows list position: the first item gets 0, the third gets 2.
                values.put("table_order", i++);
                values.put(DATA_ID, item.getId());
                values.put(DATA_NAME, item.getName());
                values.put(DATA_VERSION, item.getVersion());
                characterValuesList.add(values);
            }
            if (!characterValuesList.isEmpty()) {
                super.save(characterValuesList);
            }
        }
    }

    @Override
    public void upgradeAll(List<DataGroupBean> list, UserDataSyncDaoStatus status) {
        // Does nothing when the list is null or empty or no writable database is available.
        if (list != null && !list.isEmpty() && getWritdatabase() != null) {
            getWritdatabase().beginTransaction();
            try {
                List<DataGroupBean> datas = new ArrayList<>();
                // Iterates over a copy, so the caller's list is not touched while rows are
                // updated.
                datas.addAll(list);
                int i = 0;
                for (DataGroupBean item : datas) {
                    ContentValues values = new ContentValues();
                    // Only table_order and, when status is given, status are written; name and
                    // version of existing rows stay as stored.
                    values.put("table_order", String.valueOf(i++));
                    if (status != null) {
                        values.put("status", status.status);
                    }
                    LinkedHashMap<String, String> whereStrings = new LinkedHashMap<>();
                    whereStrings.put(DATA_ID, String.valueOf(item.getId()));
                    update(values, whereStrings);
                }
                datas.clear();
                getWritdatabase().setTransactionSuccessful();
            } catch (Exception exception) {
                // Any failure is rethrown unchecked; because setTransactionSuccessful was not
                // reached, endTransaction in finally rolls back every update made in this call.
                throw new RuntimeException(exception);
            } finally {
                getWritdatabase().endTransaction();
            }
        }
    }

    @Override
    public List<DataGroupBean> getAll() {
        List<DataGroupBean> list = new ArrayList<>();
        // Rows whose status equals REMOVE are left out; under SQL rules a NULL status also fails
        // the != test, so such rows are skipped as well.
        Cursor cursor = super.getReaddatabase().query(mTableName_, null, "status !=?", new String[]{UserDataSyncDaoStatus.REMOVE.status}, null, null, "table_order asc");
        while (cursor.moveToNext()) {
            DataGroupBean bean = new DataGroupBean();
            bean.setId(cursor.getLong(cursor.getColumnIndex(DATA_ID)));
            bean.setName(cursor.getString(cursor.getColumnIndex(DATA_NAME)));
            bean.setVersion(cursor.getLong(cursor.getColumnIndex(DATA_VERSION)));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    @Override
    public void add(DataGroupBean item) {
        ContentValues values = new ContentValues();
        values.put(DATA_ID, item.getId());
        values.put(DATA_NAME, item.getName());
        values.put(DATA_VERSION, item.getVersion());
        // Upsert keyed on id: if getCount reports any row with this id it is updated in place,
        // otherwise a new row is saved; neither path sets table_order or status.
        long count = getCount(DATA_ID, String.valueOf(item.getId()));
        if (count > 0) {
            LinkedHashMap<String, String> whereStrings = new LinkedHashMap<>();
            whereStrings.put(DATA_ID, String.valueOf(item.getId()));
            update(values, whereStrings);
        } else {
            save(values);
        }
    }

}
