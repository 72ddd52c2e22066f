/*
 * Stores ContactGroupBean records in the ContactGroup SQLite table through one lazily created
 * shared instance. saveAll deletes every row and then inserts the given groups. getAll returns the
 * rows whose status differs from the REMOVE status, ordered by table_order. Each saved row gets
 * table_order "0", so the order among saved rows follows SQLite's handling of ties. Write and read
 * map the same columns, with the group type kept as text in desc1.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.calnetor.irr.gongyong.comm.model.dao.UserDataSyncDaoBase;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactGroupBean;

import java.util.ArrayList;
import java.util.List;

public class ContactGroupDao extends UserDataSyncDaoBase<ContactGroupBean> {
    private static final String TABLE_NAME = "ContactGroup";
    private static final String DATA_ID = "id";
    private static final String DATA_GID = "gid";
    private static final String DATA_USER_GROUP_NAME = "userGroupName";
    private static final String DATA_FIRST_PINYIN = "firstPinyin";
    private static final String DATA_PINYIN = "pinyin";
    private static final String DATA_SOURCE = "source";
    private static final String DATA_STATUS = "status";
    /**
     * The group type is kept in the generic desc1 column. It is written from getUserType and
     * parsed back with Integer.valueOf.
     */
    private static final String DATA_TYPE = "desc1";
    /**
     * volatile so that the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile ContactGroupDao sInstance;

    ContactGroupDao() {
        super(TABLE_NAME);
    }

    public static ContactGroupDao getInstance() {
        if (sInstance == null) {
            synchronized (ContactGroupDao.class) {
                if (sInstance == null) sInstance = new ContactGroupDao();
            }
        }
        return sInstance;
    }

    @Override
    public void add(ContactGroupBean data) {

    }

    @Override
    public void saveAll(List<ContactGroupBean> data) {
        // A null list leaves the table untouched. An empty list clears the table and inserts
        // nothing.
        if (data != null) {
            delete();
            List<ContentValues> contentValueses = new ArrayList<>();
            for (ContactGroupBean contactGroupBean : data) {
                ContentValues values = new ContentValues();
                values.put("table_order", "0");
                values.put(DATA_GID, contactGroupBean.getGid());
                values.put(DATA_USER_GROUP_NAME, contactGroupBean.getName()); // 名称
                values.put(DATA_SOURCE, contactGroupBean.getSource()); // 类型：NOMAL 0
                values.put(DATA_STATUS, contactGroupBean.getStatus()); // 状态值：NORMAL 0
                values.put(DATA_TYPE, contactGroupBean.getUserType()); // 分组类型： 默认同事 1
                values.put(DATA_PINYIN, contactGroupBean.getFullPY());
                values.put(DATA_FIRST_PINYIN, contactGroupBean.getFirstPY());
                contentValueses.add(values);
            }
            if (!contentValueses.isEmpty()) {
                super.save(contentValueses);
            }
        }
    }

    @Override
    public List<ContactGroupBean> getAll() {
        return queryData("");
    }

    private List<ContactGroupBean> queryData(String where) {
        final Cursor cursor = super.getReaddatabase().query(mTableName_,
                null,
                DATA_STATUS + " !=?" + where,
                new String[]{UserDataSyncDaoStatus.REMOVE.status},
                null,
                null,
                "table_order asc");
        List<ContactGroupBean> groupBeans = new ArrayList<>();
        while (cursor.moveToNext()) {
            ContactGroupBean contactGroupBean = new ContactGroupBean();
            contactGroupBean.setSequence(cursor.getInt(cursor.getColumnIndex(DATA_ID))); // 序列号
            contactGroupBean.setGid(cursor.getString(cursor.getColumnIndex(DATA_GID))); // id
            contactGroupBean.setName(cursor.getString(cursor.getColumnIndex(DATA_USER_GROUP_NAME)));// 名称
            contactGroupBean.setSource(cursor.getInt(cursor.getColumnIndex(DATA_SOURCE))); // 类型：NOMAL 0
            contactGroupBean.setStatus(cursor.getInt(cursor.getColumnIndex(DATA_STATUS))); // 状态值：NORMAL 0
            // A non-numeric desc1 value throws NumberFormatException here, and that aborts the
            // whole read.
            contactGroupBean.setUserType(Integer.valueOf(cursor.getString(cursor.getColumnIndex(DATA_TYPE)))); // 分组类型： 默认同事 1
            contactGroupBean.setFirstPY(cursor.getString(cursor.getColumnIndex(DATA_FIRST_PINYIN)));
            contactGroupBean.setFullPY(cursor.getString(cursor.getColumnIndex(DATA_PINYIN)));
            groupBeans.add(contactGroupBean);
        }
        cursor.close();
        return groupBeans;
    }

    @Override
    public void upgradeAll(List<ContactGroupBean> data, UserDataSyncDaoStatus status) {

    }
}
