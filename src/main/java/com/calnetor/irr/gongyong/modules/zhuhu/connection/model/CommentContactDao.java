/*
 * Stores people records (RemindPersonBean) in the local table AccountsInfo through
 * UserDataSyncDaoBase and reads them back. saveAll calls delete() and then saves the given list,
 * keeping each row's list position in table_order. getAll and getSearchData read every row whose
 * status is not REMOVE, ordered by firstPy without regard to case. getSearchData adds a LIKE
 * filter over four name columns after escaping the text with replaceSpecialChars, and getAll moves
 * entries whose first letter is not A to Z behind the rest. add and upgradeAll do nothing here.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.calnetor.irr.gongyong.comm.model.dao.UserDataSyncDaoBase;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.RemindPersonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论人员信息数据表
 */
public class CommentContactDao extends UserDataSyncDaoBase<RemindPersonBean> {
    /**
     * 数据表名
     */
    private final static String TABLE_NAME = "AccountsInfo";
    /**
     * Column names shared by saveAll and both readers; a rename must be applied to all of them
     * together.
     */
    private final String DATA_ID = "id";
    private final String DATA_NAME = "name";
    private final String DATA_PINYIN = "pinyin";
    private final String DATA_FIRST_PINYIN = "firstPy";
    private final String DATA_PRINCIPAL_NAME = "principalName";
    private final String DATA_PRINCIPAL_NAME_WITH_DOMAIN = "principalNameWithDomain";
    private final String DATA_AVATAR = "avatar";
    /**
     * The domain value is stored in the column named desc1.
     */
    private final String DATA_DOMAIN = "desc1";

    private static volatile CommentContactDao sInstance;

    /**
     * Lazy singleton using double-checked locking. sInstance is volatile.
     */
    public static CommentContactDao getInstance() {
        if (null == sInstance) {
            synchronized (CommentContactDao.class) {
                if (null == sInstance) {
                    sInstance = new CommentContactDao();
                }
            }
        }
        return sInstance;
    }

    /**
     * Protected so that instances come from getInstance. The table name is handed to the base
     * class constructor.
     */
    protected CommentContactDao() {
        super(TABLE_NAME);
    }

    /**
     * 按关键字搜索本地同步的评论人员信息
     */
    public List<RemindPersonBean> getSearchData(String searchStr) {
        List<RemindPersonBean> list = new ArrayList<>();
        // searchStr must not be null, because replaceSpecialChars wraps it in a StringBuilder
        // first. Escaping happens before lowercasing, and the escape marks are unaffected by
        // toLowerCase.
        searchStr = replaceSpecialChars(searchStr);
        String where = "";
        // With empty text no filter is added. Otherwise the same lowercased text is matched as a
        // substring of firstPy, pinyin, principalName and name, each with '/' as the LIKE escape
        // character; for example, "li" matches any row whose pinyin contains "li".
        if (!TextUtils.isEmpty(searchStr)) {
            where = " and (" + DATA_FIRST_PINYIN + " like '%" + searchStr.toLowerCase() + "%' escape '/' or " + DATA_PINYIN + " like '%" + searchStr.toLowerCase() + "%' escape '/' or " + DATA_PRINCIPAL_NAME + " like '%" + searchStr.toLowerCase() + "%' escape '/' or " + DATA_NAME + " like '%" + searchStr.toLowerCase() + "%' escape '/')";
        }

        // status != ? with REMOVE as the argument hides rows marked as removed.
        String selection = "status !=?" + where;

        // Unlike getAll, the result keeps plain firstPy order with no letters-first reordering.
        Cursor cursor = super.getReaddatabase().query(mTableName_, null, selection,
                new String[]{UserDataSyncDaoStatus.REMOVE.status}, null, null, DATA_FIRST_PINYIN + " COLLATE NOCASE  asc");
        RemindPersonBean contactBean;
        while (cursor.moveToNext()) {
            contactBean = new RemindPersonBean();
            // The id column is read back as the bean's sequence, mirroring saveAll.
            contactBean.setSequence(cursor.getInt(cursor.getColumnIndex(DATA_ID)));
            contactBean.setName(cursor.getString(cursor.getColumnIndex(DATA_NAME)));
            contactBean.setFirstPY(cursor.getString(cursor.getColumnIndex(DATA_FIRST_PINYIN)));
            contactBean.setFullPY(cursor.getString(cursor.getColumnIndex(DATA_PINYIN)));
            contactBean.setAccount(cursor.getString(cursor.getColumnIndex(DATA_PRINCIPAL_NAME)));
            contactBean.setAccountWithDomain(cursor.getString(cursor.getColumnIndex(DATA_PRINCIPAL_NAME_WITH_DOMAIN)));
            contactBean.setAvatar(cursor.getString(cursor.getColumnIndex(DATA_AVATAR)));
            contactBean.setDomain(cursor.getString(cursor.getColumnIndex(DATA_DOMAIN)));
            list.add(contactBean);
        }
        cursor.close();
        return list;
    }


    /**
     * 把符合以下列表的控制字符用/转义
     */
    private String replaceSpecialChars(String s) {
        // Only "/" is in the list. It is doubled first so that the slashes added by the later
        // replace calls are not doubled again.
        StringBuilder str = new StringBuilder(s);
        String listOfSpecialChars = "/";
        for (int i = 0; i < listOfSpecialChars.length(); i++) {
            String specialChar = "" + listOfSpecialChars.charAt(i);
            String escapeString = "/" + specialChar;
            int indexSoFar = 0;
            int spialCharIndex = str.indexOf(specialChar, indexSoFar);
            while (spialCharIndex >= 0) {
                str.replace(spialCharIndex, spialCharIndex + 1, escapeString);
                // After replacing at index k, the text there is "//", so the next search starts at
                // k + 1 + 2 - 1 = k + 2, just past both slashes. For example, "a/b" becomes "a//b"
                // and the loop ends instead of finding the inserted slash again.
                indexSoFar = spialCharIndex + specialChar.length() + escapeString.length() - 1;
                spialCharIndex = str.indexOf(specialChar, indexSoFar);
            }
        }
        // Single quotes are doubled because the text is pasted inside a quoted SQL literal. The
        // other characters get a "/" prefix so that, under escape '/', % and _ and / match
        // literally; for example, "5%_x" becomes "5/%/_x".
        return str.toString()
                .replace("'", "''")
                .replace("[", "/[")
                .replace("]", "/]")
                .replace("%", "/%")
                .replace("&", "/&")
                .replace("_", "/_")
                .replace("(", "/(")
                .replace(")", "/)");
    }


    /**
     * 获取所有本地同步的评论人员信息(字母开头的在前，其余在后)
     */
    @Override
    public List<RemindPersonBean> getAll() {
        List<RemindPersonBean> list = new ArrayList<>();
        // Same selection as getSearchData with no text filter.
        Cursor cursor = super.getReaddatabase().query(mTableName_, null,
                "status !=?", new String[]{UserDataSyncDaoStatus.REMOVE.status}, null, null,
                DATA_FIRST_PINYIN + " COLLATE NOCASE  asc");
        RemindPersonBean contactBean;
        while (cursor.moveToNext()) {
            contactBean = new RemindPersonBean();
            contactBean.setSequence(cursor.getInt(cursor.getColumnIndex(DATA_ID)));
            contactBean.setName(cursor.getString(cursor.getColumnIndex(DATA_NAME)));
            contactBean.setFirstPY(cursor.getString(cursor.getColumnIndex(DATA_FIRST_PINYIN)));
            contactBean.setFullPY(cursor.getString(cursor.getColumnIndex(DATA_PINYIN)));
            contactBean.setAccount(cursor.getString(cursor.getColumnIndex(DATA_PRINCIPAL_NAME)));
            contactBean.setAccountWithDomain(cursor.getString(cursor.getColumnIndex(DATA_PRINCIPAL_NAME_WITH_DOMAIN)));
            contactBean.setAvatar(cursor.getString(cursor.getColumnIndex(DATA_AVATAR)));
            contactBean.setDomain(cursor.getString(cursor.getColumnIndex(DATA_DOMAIN)));
            list.add(contactBean);
        }
        cursor.close();
        //固定字母在前，特殊符号在后
        List<RemindPersonBean> letterList = new ArrayList<>();
        List<RemindPersonBean> otherList = new ArrayList<>();
        for (RemindPersonBean bean : list) {
            // getFirstLetter(false) must return at least one character, or charAt(0) throws.
            char c = bean.getFirstLetter(false).charAt(0);
            // 65 to 90 is 'A' to 'Z', so only uppercase ASCII letters stay in front; lowercase
            // letters, digits and symbols go after. Both lists keep database order, so first
            // letters #, 1, A, B come out as A, B, #, 1.
            if (c > 90 || c < 65) otherList.add(bean);
            else letterList.add(bean);
        }
        letterList.addAll(otherList);
        return letterList;
    }

    /**
     * Left empty: single records are never inserted through this DAO.
     */
    @Override
    public void add(RemindPersonBean bean) {
        //不用实现
    }

    /**
     * Left empty: status changes have no effect on this table.
     */
    @Override
    public void upgradeAll(List<RemindPersonBean> beanlist, final UserDataSyncDaoStatus status) {
        //不用实现
    }

    /**
     * 保存接口返回的最新人员信息列表
     *
     * @param list 最新人员信息列表
     */
    @Override
    public void saveAll(List<RemindPersonBean> list) {
        // A null list leaves the table untouched. An empty list still calls delete() but saves
        // nothing.
        if (null != list) {
            delete();
            int order = 0;
            List<ContentValues> cvs = new ArrayList<>();
            for (RemindPersonBean contactBean : list) {
                ContentValues cv = new ContentValues();
                // table_order records the input position 0, 1, 2 and so on. The readers sort by
                // firstPy, so this order is stored but not used by the queries here.
                cv.put("table_order", order);
                cv.put(DATA_ID, contactBean.getSequence());
                cv.put(DATA_NAME, contactBean.getName());
                cv.put(DATA_PINYIN, contactBean.getFullPY());
                cv.put(DATA_FIRST_PINYIN, contactBean.getFirstPY());
                cv.put(DATA_PRINCIPAL_NAME, contactBean.getAccount());
                cv.put(DATA_PRINCIPAL_NAME_WITH_DOMAIN, contactBean.getAccountWithDomain());
                cv.put(DATA_AVATAR, contactBean.getAvatar());
                cv.put(DATA_DOMAIN, contactBean.getDomain());
                cvs.add(cv);
                order++;
            }

            // save is skipped when there are no rows, which happens only for an empty list.
            if (!cvs.isEmpty()) {
                super.save(cvs);
            }
        }
    }
}
