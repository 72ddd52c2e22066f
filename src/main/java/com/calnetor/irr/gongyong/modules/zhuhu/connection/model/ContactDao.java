/*
 * Stores ContactBean records in the ContactInfo SQLite table through one lazily created shared
 * instance. saveAll replaces the whole table. saveByTimestamp updates rows whose cid already
 * exists and inserts the rest, all inside one transaction. Public reads go through
 * queryData(condition), which keeps only rows with status=1, groups them by cid and sorts by first
 * pinyin ignoring case. It then moves entries whose first letter falls outside 'A' to 'Z' to the
 * end. Filters are built as SQL text by string concatenation, so each caller's value is quoted
 * with escapeQuote or replaceSpecialChars.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.calnetor.irr.gongyong.comm.model.dao.UserDataSyncDaoBase;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ContactDao extends UserDataSyncDaoBase<ContactBean> {
    private static final String TABLE_NAME = "ContactInfo";
    private static final String DATA_ID = "id";
    private static final String DATA_CID = "cid";
    private static final String DATA_USER_REAL_NAME = "userRealName";
    private static final String DATA_PHONE_NUMBER = "phoneNumber";
    private static final String DATA_EMAIL = "email";
    private static final String DATA_FIRST_PINYIN = "firstPinyin";
    private static final String DATA_PINYIN = "pinyin";
    private static final String DATA_ORG_NAME = "orgName";
    private static final String DATA_PORTRAIL_URL = "portrailUrl";
    private static final String DATA_IMAGE_URL = "imageUrl";
    private static final String DATA_WEIBO= "weibo";
    private static final String DATA_WEIXIN= "weixin";
    private static final String DATA_CDESCRIPTION = "cdescription";
    private static final String DATA_TYPE = "type";
    private static final String DATA_STATUS= "status";
    /**
     * Position, telephone, address and education are kept in the generic columns desc1, desc2,
     * Yuliu_Str_0 and Yuliu_Str_1. getContentValues and getContactBean both use these constants,
     * so the two mappings must stay matched.
     */
    private static final String DATA_POSITION= "desc1";
    private static final String DATA_TELEPHONE= "desc2";
    private static final String DATA_ADDRESS= "Yuliu_Str_0";
    private static final String DATA_EDUCATION= "Yuliu_Str_1";
    /**
     * volatile so that the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile ContactDao sInstance;


    /**
     * 获取Dao实例
     */
    public static ContactDao getInstance() {
        // Double-checked lazy singleton; the field is volatile.
        if (sInstance == null) {
            synchronized (ContactDao.class) {
                if (sInstance == null)
                    sInstance = new ContactDao();
            }
        }
        return sInstance;
    }

    protected ContactDao() {
        super(TABLE_NAME);
    }

    @Override
    public void add(ContactBean data) {

    }

    /**
     * 保存新的全部联系人(全量)
     * @param data
     */
    @Override
    public void saveAll(List<ContactBean> data) {
        // A null list leaves the table untouched. An empty list clears the table and inserts
        // nothing.
        if (data != null) {
            delete();
            List<ContentValues> contentValues = new ArrayList<>();
            for (ContactBean contactBean : data) {
                contentValues.add(getContentValues(contactBean));
            }
            if (!contentValues.isEmpty()) {
                super.save(contentValues);
            }
        }
    }

    /**
     * 获取全部联系人
     * @return
     */
    @Override
    public List<ContactBean> getAll() {
        // An empty condition means only rows with status=1 are returned.
        return queryData("");
    }

    @Override
    public void upgradeAll(List<ContactBean> data, UserDataSyncDaoStatus status) {

    }

    /**
     * 更新新的所有联系人（增量）
     * @param data
     */
    public void saveByTimestamp(List<ContactBean> data) {
        if (data != null) {
            // All updates and inserts commit together. If any step throws, the catch swallows the
            // exception and endTransaction runs without setTransactionSuccessful, so the whole
            // batch rolls back and the caller is not told.
            super.getWritdatabase().beginTransaction();
            try {
                // The query without a condition reads rows of every status, grouped by cid, so an
                // incoming cid matches an existing row even when that row is inactive. Each
                // incoming bean is compared with every existing one.
                final List<ContactBean> mProjectBeanList = queryData();
                for (ContactBean contactBean : data) {
                    boolean needInsert = true;
                    for (ContactBean projectBean : mProjectBeanList) {
                        // A null cid in the incoming data throws here, and the catch turns that
                        // into a rollback of the whole batch.
                        if (contactBean.getCid().equals(projectBean.getCid())) {
                            needInsert = false;
                            break;
                        }
                    }
                    final ContentValues contentValues = getContentValues(contactBean);
                    if (!needInsert) {
                        final LinkedHashMap<String, String> where = new LinkedHashMap<>();
                        where.put(DATA_CID, String.valueOf(contactBean.getCid()));
                        // The update matches on cid, so every row carrying that cid is
                        // overwritten.
                        super.update(contentValues, where);
                    } else {
                        super.save(contentValues);
                    }
                }
                super.getWritdatabase().setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                super.getWritdatabase().endTransaction();
            }
        }
    }

    public List<ContactBean> getGroupData(String userType) {
        // An empty userType returns all active contacts; otherwise only rows whose type equals the
        // quoted value.
        String where = TextUtils.isEmpty(userType) ? "" : " and type = '" + escapeQuote(userType) + "'";
        return queryData(where);
    }

    /**
     * 根据邮箱获取联系人
     * @param email
     * @return
     */
    public ContactBean getContactBean(String email) {
        if (TextUtils.isEmpty(email)) {
            return null;
        }
        String where = " and email" + " like " + "'%" + escapeQuote(email.toLowerCase()) + "%'" + " and type = '1'";
        List<ContactBean> list = queryData(where);
        return GlobalUtil.checkListEmpty(list) ? null : list.get(0);
    }

    /**
     * 根据cid和类型获取对应联系人
     * @param cid
     * @param requestUserType
     * @return
     */
    public ContactBean getAnalyst(String cid, String requestUserType) {
        if (TextUtils.isEmpty(cid)) {
            return null;
        }
        // Returns the first active row whose cid and type both match exactly, or null for an empty
        // cid or no match.
        String where = " and cid = '" + escapeQuote(cid) + "'" + " and type = '" + escapeQuote(requestUserType) + "'";
        List<ContactBean> list = queryData(where);
        return GlobalUtil.checkListEmpty(list) ? null : list.get(0);
    }

    /**
     * 搜索
     * @param keyword
     * @param userType
     * @return
     */
    public List<ContactBean> getSearchData(String keyword, String userType) {
        // Must run before toLowerCase and concatenation. Afterwards LIKE wildcards in the keyword
        // match literally, and the ESCAPE '/' clause makes '/' the escape character.
        keyword = replaceSpecialChars(keyword);
        String where = TextUtils.isEmpty(keyword) ? "" : " and (firstPinyin" + " like " + "'%" + keyword.toLowerCase() + "%' ESCAPE '/'" + " or pinyin" + " like " + "'%" + keyword.toLowerCase() + "%' ESCAPE '/'" + " or userRealName" + " like " + "'%" + keyword.toLowerCase() + "%' ESCAPE '/')";
        where += TextUtils.isEmpty(userType) || "7".equals(userType) ? "" : " and type = '" + escapeQuote(userType) + "'";
        return queryData(where);
    }

    /**
     * 替换特殊字符
     * @param str
     * @return
     */
    private String replaceSpecialChars(String str) {
        // '/' is doubled first so that the escape slashes added by the later replacements are not
        // doubled again. For example, "50%_a" becomes "50/%/_a", and "O'k" becomes "O''k".
        return str.replace("/", "//").replace("'", "''")
                .replace("[", "/[").replace("]", "/]")
                .replace("%", "/%").replace("&","/&")
                .replace("_", "/_").replace("(", "/(")
                .replace(")", "/)");
    }

    /**
     * 转义SQL字符串常量中的单引号，null原样返回
     */
    private static String escapeQuote(String str) {
        // Doubling a quote keeps it inside the SQL literal; for example, O'Neil becomes O''Neil.
        return str == null ? null : str.replace("'", "''");
    }

    private List<ContactBean> queryData() {
        // Has no selection, so rows of every status are read. Rows sharing a cid collapse into
        // one.
        final Cursor cursor = super.getReaddatabase().query(mTableName_, null, null, null, DATA_CID, null, null);
        final List<ContactBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            final ContactBean contentValues = getContactBean(cursor);
            list.add(contentValues);
        }
        cursor.close();
        return list;
    }

    private List<ContactBean> queryData(String condition) {
        // The condition is appended straight after "status=1", so callers must start it with "
        // and".
        final Cursor cursor = super.getReaddatabase().query(mTableName_, null, "status=1" + condition, null, DATA_CID, null, DATA_FIRST_PINYIN + " COLLATE NOCASE  asc");
        final List<ContactBean> contactBeans = new ArrayList<>();
        while (cursor.moveToNext()) {
            final ContactBean contentValues = getContactBean(cursor);
            contactBeans.add(contentValues);
        }
        cursor.close();

        /**
         * 对 数据中的数字和字母分开处理
         */
        //数字和其他
        List<ContactBean> otherContactBeans = new ArrayList<>();
        //字母
        List<ContactBean> contactBeansResult = new ArrayList<>();
        for (ContactBean contactBean : contactBeans) {
            // Only uppercase 'A' to 'Z' stays in the front group. Digits, "#" and even lowercase
            // letters go to the other group; for example, "#" and "3" both end up after "Z".
            char first = contactBean.getFirstLetter(false).charAt(0);
            if (first > 'Z' || first < 'A') {
                otherContactBeans.add(contactBean);
            } else {
                contactBeansResult.add(contactBean);
            }
        }
        // Both groups keep their SQL pinyin order, and the non-letter group follows the letter
        // group.
        contactBeansResult.addAll(otherContactBeans);
        return contactBeansResult;
    }

    /**
     * 获取指定类型的数量
     * @param userType
     * @return
     */
    public long getCount(String userType) {
        // Counts distinct cids of the given type whose status is '1'. A count query always returns
        // exactly one row, so moveToFirst succeeds even when there are no matches.
        String where = " where type='" + escapeQuote(userType) + "' and status='1'";
        final Cursor c = super.getReaddatabase().rawQuery("select count(distinct " + DATA_CID +") from " + mTableName_ + where, null);
        c.moveToFirst();
        long count = c.getLong(0);
        c.close();
        return count;
    }

    private ContentValues getContentValues(ContactBean contactBean) {
        final ContentValues values = new ContentValues();
        // Every saved row gets table_order "0".
        values.put("table_order", "0");
        values.put(DATA_CID, contactBean.getCid());
        values.put(DATA_USER_REAL_NAME, contactBean.getName());
        values.put(DATA_PHONE_NUMBER, contactBean.getPhoneNumber());
        values.put(DATA_EMAIL, contactBean.getEmail());
        values.put(DATA_ORG_NAME, contactBean.getOrgName());
        values.put(DATA_PORTRAIL_URL, contactBean.getAvatar());
        values.put(DATA_IMAGE_URL, contactBean.getImageUrl());
        values.put(DATA_WEIXIN, contactBean.getWeixin());
        values.put(DATA_WEIBO, contactBean.getWeibo());
        values.put(DATA_CDESCRIPTION, contactBean.getCdescription());
        values.put(DATA_TYPE, contactBean.getUserType());
        values.put(DATA_STATUS, contactBean.getStatus());
        values.put(DATA_PINYIN, contactBean.getFullPY());
        values.put(DATA_FIRST_PINYIN, contactBean.getFirstPY());
        values.put(DATA_POSITION, contactBean.getPosition());
        values.put(DATA_TELEPHONE, contactBean.getTelephone());
        values.put(DATA_ADDRESS, contactBean.getAddress());
        values.put(DATA_EDUCATION, contactBean.getEducation());
        return values;
    }

    private ContactBean getContactBean(Cursor cursor) {
        final ContactBean contactBean = new ContactBean();
        // The row's id column becomes the bean's sequence.
        contactBean.setSequence(cursor.getInt(cursor.getColumnIndex(DATA_ID)));
        contactBean.setCid(cursor.getString(cursor.getColumnIndex(DATA_CID)));
        contactBean.setName(cursor.getString(cursor.getColumnIndex(DATA_USER_REAL_NAME)));
        contactBean.setPhoneNumber(cursor.getString(cursor.getColumnIndex(DATA_PHONE_NUMBER)));
        contactBean.setEmail(cursor.getString(cursor.getColumnIndex(DATA_EMAIL)));
        contactBean.setOrgName(cursor.getString(cursor.getColumnIndex(DATA_ORG_NAME)));
        contactBean.setAvatar(cursor.getString(cursor.getColumnIndex(DATA_PORTRAIL_URL)));
        contactBean.setImageUrl(cursor.getString(cursor.getColumnIndex(DATA_IMAGE_URL)));
        contactBean.setWeixin(cursor.getString(cursor.getColumnIndex(DATA_WEIXIN)));
        contactBean.setWeibo(cursor.getString(cursor.getColumnIndex(DATA_WEIBO)));
        contactBean.setCdescription(cursor.getString(cursor.getColumnIndex(DATA_CDESCRIPTION)));
        // type is read back as an int; the value was stored from getUserType.
        contactBean.setUserType(cursor.getInt(cursor.getColumnIndex(DATA_TYPE)));
        contactBean.setStatus(cursor.getString(cursor.getColumnIndex(DATA_STATUS)));
        contactBean.setFirstPY(cursor.getString(cursor.getColumnIndex(DATA_FIRST_PINYIN)));
        contactBean.setFullPY(cursor.getString(cursor.getColumnIndex(DATA_PINYIN)));
        contactBean.setPosition(cursor.getString(cursor.getColumnIndex(DATA_POSITION)));
        contactBean.setTelephone(cursor.getString(cursor.getColumnIndex(DATA_TELEPHONE)));
        contactBean.setAddress(cursor.getString(cursor.getColumnIndex(DATA_ADDRESS)));
        contactBean.setEducation(cursor.getString(cursor.getColumnIndex(DATA_EDUCATION)));
        return contactBean;
    }

}
