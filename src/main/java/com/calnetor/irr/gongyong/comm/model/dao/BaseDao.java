/*
 * Provides generic insert, delete, update and count operations on one SQLite table, as a base that
 * subclasses build their table-specific storage on. The table name is the given name with "2"
 * appended. Every database handle comes from the shared XmlRequestDao instance, which must be set
 * up with a helper before any BaseDao is constructed. Row operations are synchronized on the DAO
 * object, and the batch inserts run inside one transaction.
 */
package com.calnetor.irr.gongyong.comm.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class BaseDao {

    protected static final String KEY_INDEX = "table_order";
    protected static final String DATA_STATUS_KEY = "status";

    protected static final String ASC = " asc";

    protected String mTableName_;

    /**
     * Read once at construction; if XmlRequestDao.getInstance(helper, version) has not yet been
     * called this stays null, and every database call here then fails with a NullPointerException.
     */
    private XmlRequestDao xmlRequestDao = XmlRequestDao.getInstance();

    protected BaseDao(Context context, String tableName) {

        // Example: the table name "news" becomes the table "news2".
        mTableName_ = tableName + "2";

    }

    public SQLiteDatabase getReaddatabase() {
        return xmlRequestDao.getReaddatabase();
    }

    public SQLiteDatabase getWritdatabase() {
        return xmlRequestDao.getWritdatabase();
    }

    /**
     * 插入一条
     */
    protected synchronized long save(LinkedHashMap<String, String> json) {

        // Each map entry becomes one column value; the result is the new row ID, or -1 if the
        // insert fails.
        ContentValues value = new ContentValues();

        Iterator<String> it = json.keySet().iterator();
        while (it.hasNext()) {
            String k = it.next();
            value.put(k, json.get(k));
        }

        return getWritdatabase().insert(mTableName_, null, value);
    }

    /**
     * 插入
     */
    protected synchronized long save(ContentValues v) {

        return getWritdatabase().insert(mTableName_, null, v);
    }

    /**
     * 批量插入（冲突时替换），完成后清空列表
     */
    protected synchronized void save(ArrayList<LinkedHashMap<String, String>> json) {
        // All rows go into one transaction; a row that breaks a unique constraint replaces the
        // existing row instead of failing the batch.
        getWritdatabase().beginTransaction();
        try {
            for (LinkedHashMap<String, String> linkedHashMap : json) {
                ContentValues value = new ContentValues();

                Iterator<String> it = linkedHashMap.keySet().iterator();
                while (it.hasNext()) {
                    String k = it.next();
                    value.put(k, linkedHashMap.get(k));
                }
                getWritdatabase().insertWithOnConflict(mTableName_, null, value,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Any exception skips this call, so endTransaction rolls back the whole batch and the
            // exception is rethrown.
            getWritdatabase().setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交

        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            getWritdatabase().endTransaction();// 处理完成
        }

        // Reached only after a commit, since any failure rethrows before this line; the caller's
        // list is then emptied.
        json.clear();
    }

    /**
     * 插入
     */
    protected synchronized long save(List<ContentValues> values) {
        long count = 0;
        getWritdatabase().beginTransaction();
        try {
            for (ContentValues value : values) {
                long insert = getWritdatabase().insert(mTableName_, null, value);
                count += insert;
            }
            // Skipped if any insert throws; the catch below then lets endTransaction roll back
            // every insert made by this call.
            getWritdatabase().setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交

        } catch (Exception e) {
        } finally {
            getWritdatabase().endTransaction();// 处理完成
        }

        return count;
    }

    /**
     * 清除
     */
    public synchronized int delete() {

        // A null where clause deletes every row; the return value is the number of rows removed.
        return getWritdatabase().delete(mTableName_,
                null, null);
    }

    /**
     * 根据key等于value且smallerThan小于tabIndex删除
     */
    protected synchronized void delete(String key, String value, String smallerThan, int tabIndex) {
        // Example: key "type", value "a", smallerThan "table_order" and tabIndex 10 run "delete
        // from T where type=? and table_order<10" with "a" bound.
        getReaddatabase().execSQL(
                "delete from " + mTableName_ + " where " + key + "=?"
                        + " and " + smallerThan + "<"
                        + tabIndex, new Object[]{value});
    }

    /**
     * 删除time之前的数据
     */
    protected synchronized void delete(String key, long time) {

        // The bound is inclusive: rows whose key column is less than or equal to time are removed.
        getWritdatabase().execSQL(
                "delete from " + mTableName_ + " where " + key + "<="
                        + time);
    }

    protected synchronized void delete(String key, String value) {
        getWritdatabase().execSQL(
                "delete from " + mTableName_ + " where " + key + "=?", new Object[]{value});
    }

    protected synchronized int delete(String key, String[] whereValue) {
        // Returns the number of rows deleted; whereValue supplies the argument for the single
        // placeholder.
        return getReaddatabase().delete(mTableName_, key + "=?", whereValue);
    }

    /**
     * 多对多删除
     */
    protected synchronized void delete(String[] key, String[] sValue) {
        // Builds one AND clause, so keys {a, b} give "delete from T where a=? and b=?", with
        // sValue bound in the same order; sValue must be at least as long as key.
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("delete from ");
        sBuilder.append(mTableName_);
        sBuilder.append(" where ");

        Object[] args = new Object[key.length];
        for (int i = 0; i < key.length; i++) {
            if (i != 0) {
                sBuilder.append(" and ");
            }
            sBuilder.append(key[i]);
            sBuilder.append("=?");
            args[i] = sValue[i];
        }
        getWritdatabase().execSQL(sBuilder.toString(), args);
    }

    protected synchronized int update(ContentValues content, LinkedHashMap<String, String> where) {
        // Joins each where key with "and", so {id: "5", kind: "x"} gives "id=? and kind=?" bound
        // to ["5", "x"]; a single key or the last key gets no trailing "and". Returns the number
        // of rows updated.
        String whereSnatance = "";
        String[] whereValue = new String[where.size()];
        Iterator<String> keys = where.keySet().iterator();

        int i = 0;

        int size = where.size();
        while (keys.hasNext()) {
            String key = keys.next();
            if (size == 1) {
                whereSnatance += key + "=?";
            } else if (size - 1 == i) {
                whereSnatance += key + "=?";
                ;
            } else {
                whereSnatance += key + "=? and ";
                ;
            }

            whereValue[i] = where.get(key);
            i++;
        }
        return getWritdatabase().update(mTableName_, content, whereSnatance, whereValue);
    }

    protected synchronized long getCount(String key, String value) {

        String sql = "select count(*) from " + mTableName_ + " where " + key + "=?";

        Cursor cursor = getReaddatabase().rawQuery(sql, new String[]{value});

        long count = 0;
        // count(*) yields exactly one row, so the loop reads it once; a table with no matches
        // gives 0.
        while (cursor.moveToNext()) {
            count = cursor.getLong(0);
        }
        cursor.close();
        return count;
    }

    protected synchronized long getCount(String key, String value1, String value2) {

        // Both values go into the SQL text as given, not as bound arguments, so a text value must
        // already carry its quotes; rows matching either value are counted.
        String sql = "select count(*) from " + mTableName_ + " where " + key + "=" + value1
                + " or " + key + "=" + value2;

        Cursor cursor = getReaddatabase().rawQuery(sql, null);

        long count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getLong(0);
        }
        cursor.close();
        return count;
    }

    public synchronized long getCount() {

        // Counts every row of the table, with no filter.
        String sql = "select count(*) from " + mTableName_;

        Cursor cursor = getReaddatabase().rawQuery(sql, null);

        long count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getLong(0);
        }
        cursor.close();
        return count;
    }

}
