/*
 * Reads and writes DataSlotBean rows in the "DataSlot" SQLite table through UserDataSyncDaoBase,
 * with each bean's indicator list stored as a JSON string column. Callers get one shared instance
 * from getInstance. Bulk saves drop the old rows first, either through the base delete() or only
 * those of one supervisor id, and then insert rows numbered by list position in "table_order".
 * upgradeAll rewrites that order and the sync "status" by slotId inside one transaction. getAll
 * reads back every row whose status is not REMOVE, sorted by that order.
 */
package com.calnetor.irr.gongyong.modules.slot.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.irr.gongyong.comm.model.dao.UserDataSyncDaoBase;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DataSlotDao extends UserDataSyncDaoBase<DataSlotBean> {

    private static final String TABLE_NAME = "DataSlot";
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile DataSlotDao sInstance;

    private final String DATA_SLOTID                = "slotId";
    private final String DATA_TITLE                 = "title";
    private final String DATA_SUPERVISORID          = "supervisorId";
    private final String DATA_STOCKCOUNT            = "stockCount";
    private final String DATA_INDICS                = "indics";

    private DataSlotDao(){
        super(TABLE_NAME);
    }

    public static DataSlotDao getInstance(){
        if (sInstance == null){
            synchronized (DataSlotDao.class){
                if (sInstance == null){
                    sInstance = new DataSlotDao();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null list is a no-op; an empty list still runs delete() but inserts nothing.
     */
    @Override
    public void saveAll(List<DataSlotBean> list) {
        if (null != list) {
            delete();
            List<ContentValues> valuesList = new ArrayList<ContentValues>();
            int i = 0;
            for (DataSlotBean bean : list) {
                ContentValues values = new ContentValues();
                values.put("table_order", i++);
                values.put(DATA_SLOTID, bean.getSlotId());
                values.put(DATA_TITLE, bean.getTitle());
                values.put(DATA_SUPERVISORID, bean.getSupervisorId());
                values.put(DATA_STOCKCOUNT, bean.getStockCount());
                // Indicators are stored as one JSON string; getAll parses it back into a list of
                // DataDetailBean.
                values.put(DATA_INDICS, GsonUtils.createGsonString(bean.getIndics()));
                valuesList.add(values);
            }

            if (!valuesList.isEmpty()){
                super.save(valuesList);
            }
        }
    }

    /**
     * A group id is matched against the supervisorId column, so removing a group deletes every
     * slot whose supervisorId equals it.
     */
    public void deleteSlotsByGroup(String groupID){
        if (!StringUtil.checkStringEmpty(groupID)){
            delete(DATA_SUPERVISORID,groupID);
        }
    }

    /**
     * list must be non-null, since addAll is called on it; order numbers restart at 0 for each
     * group, so "table_order" only sorts rows within one group.
     */
    public synchronized void saveAll(List<DataSlotBean> list,String groupID) {
        if (!StringUtil.checkStringEmpty(groupID)) {
            // The beans are iterated from this copy, so changes to the caller's list after this
            // point do not affect what is written.
            List<DataSlotBean> copyList = new ArrayList<>();
            copyList.addAll(list);
            deleteSlotsByGroup(groupID);
            List<ContentValues> valuesList = new ArrayList<ContentValues>();
            int i = 0;
            for (DataSlotBean bean : copyList) {
                ContentValues values = new ContentValues();
                values.put("table_order", i++);
                values.put(DATA_SLOTID, bean.getSlotId());
                values.put(DATA_TITLE, bean.getTitle());
                values.put(DATA_SUPERVISORID, bean.getSupervisorId());
                values.put(DATA_STOCKCOUNT, bean.getStockCount());
                values.put(DATA_INDICS, GsonUtils.createGsonString(bean.getIndics()));
                valuesList.add(values);
            }

            if (!valuesList.isEmpty()){
                super.save(valuesList);
            }
        }
    }


    /**
     * Only order and status change: each bean's row, found by slotId, gets its list position as
     * "table_order", and gets the given status unless status is null.
     */
    @Override
    public void upgradeAll(List<DataSlotBean> list,UserDataSyncDaoStatus status) {
        if(list != null && !list.isEmpty() && getWritdatabase() != null ) {
            getWritdatabase().beginTransaction();
            try {
                List<DataSlotBean> copyList = new ArrayList<>();
                copyList.addAll(list);
                int i = 0;
                for (DataSlotBean bean : copyList) {
                    ContentValues values = new ContentValues();
                    // Stored as a string here but as an int in the save methods; SQLite column
                    // affinity governs how the sort in getAll compares them.
                    values.put("table_order", String.valueOf(i++));
                    if (status != null) {
                        values.put("status", status.status);
                    }
                    LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                    map.put(DATA_SLOTID, String.valueOf(bean.getSlotId()));
                    update(values, map);
                }
                copyList.clear();
                getWritdatabase().setTransactionSuccessful();
            } catch (Exception e) {
                // Wrapping skips setTransactionSuccessful, so endTransaction in finally rolls back
                // every update in the batch.
                throw new RuntimeException(e);
            } finally {
                getWritdatabase().endTransaction();
            }
        }
    }

    @Override
    public List<DataSlotBean> getAll() {
        List<DataSlotBean> list = null;
        // Rows whose status is REMOVE are left out; under SQL's three-valued logic, rows whose
        // status is NULL also fail "!=" and are left out.
        Cursor cursor = super.getReaddatabase().query(
                mTableName_,
                null,
                "status !=?",
                new String[] { UserDataSyncDaoStatus.REMOVE.status },
                null, null,
                "table_order asc");

        list = new ArrayList<DataSlotBean>();
        while (cursor.moveToNext()) {
            DataSlotBean bean = new DataSlotBean();

            bean.setSlotId(cursor.getLong(cursor.getColumnIndex(DATA_SLOTID)));
            bean.setTitle(cursor.getString(cursor.getColumnIndex(DATA_TITLE)));
            bean.setSupervisorId(cursor.getLong(cursor.getColumnIndex(DATA_SUPERVISORID)));
            bean.setStockCount(cursor.getInt(cursor.getColumnIndex(DATA_STOCKCOUNT)));

            String indicsJson = null;
            indicsJson = cursor.getString(cursor.getColumnIndex(DATA_INDICS));

            // An empty or null JSON column leaves the bean's indics at its default; JSON that
            // parses to null becomes an empty list.
            if (!StringUtil.checkStringEmpty(indicsJson)){
                bean.setIndics((ArrayList<DataDetailBean>) new Gson().fromJson(indicsJson,new TypeToken<List<DataDetailBean>>(){}.getType()));
                if (bean.getIndics() == null){
                    bean.setIndics(new ArrayList<DataDetailBean>());
                }
            }

            list.add(bean);
        }
        cursor.close();

        return list;
    }

    /**
     * Upsert by slotId: an existing row is updated, otherwise a new one is saved; "table_order"
     * and "status" are not set here, so an update leaves them unchanged.
     */
    @Override
    public void add(DataSlotBean val) {
        ContentValues values = new ContentValues();

        values.put(DATA_SLOTID,val.getSlotId());
        values.put(DATA_TITLE,val.getTitle());
        values.put(DATA_SUPERVISORID,val.getSupervisorId());
        values.put(DATA_STOCKCOUNT,val.getStockCount());
        values.put(DATA_INDICS,GsonUtils.createGsonString(val.getIndics()));

        if (getCount(DATA_SLOTID,String.valueOf(val.getSlotId())) > 0){
            LinkedHashMap<String, String> createWhere = new LinkedHashMap<>();
            createWhere.put(DATA_SLOTID, String.valueOf(val.getSlotId()));
            update(values,createWhere);
        } else {
            save(values);
        }
    }
}
