/*
 * Keeps a history of relation-map entries on top of a dao handed in through setDao, and removes
 * any older record for the same company or person before each insert, so an entry is stored once.
 * setDao must be called before any other method, because every other method calls the dao without
 * a null check. An entry with an empty type is matched by company id alone. Type "company" is
 * matched by company id together with that type. Any other type is matched by person id.
 */
package com.calnetor.irr.gongyong.modules.relationmap.sqlite;

import android.text.TextUtils;

import java.util.List;

public class SearchHistoryManager {

    private static SearchHistoryManager sInstance;
    private IRelationMapHintDao mRelationMapHintDao;

    private SearchHistoryManager() {

    }

    public static SearchHistoryManager getInstance() {
        if (sInstance == null) {
            synchronized (SearchHistoryManager.class) {
                sInstance = new SearchHistoryManager();
            }
        }
        return sInstance;
    }

    /**
     * 设置数据库操作工具类
     */
    public void setDao(IRelationMapHintDao dao) {
        mRelationMapHintDao = dao;
    }

    /**
     * isClick is passed through unchanged as the dao's isSearch flag.
     */
    public List<RelationMapHintEntry> getHistoryList(boolean isClick) {
        return mRelationMapHintDao.queryHistoryByType(isClick);
    }

    /**
     * 插入一条数据
     */
    public void addItemHistory(RelationMapHintEntry entry) {
        // A null entry is ignored and nothing is deleted or inserted.
        if (entry != null) {
            if (TextUtils.isEmpty(entry.getType())) {
                if (!TextUtils.isEmpty(entry.getCompanyId())) {
                    mRelationMapHintDao.deleteByCompanyId(entry.getCompanyId());
                }
            } else {
                if (entry.getType().equals("company")) {
                    if (!TextUtils.isEmpty(entry.getCompanyId())) {
                        mRelationMapHintDao.deleteByCompanyId(entry.getCompanyId(), "company");
                    }
                } else if (!TextUtils.isEmpty(entry.getPersonId())) {
                    mRelationMapHintDao.deleteByPersonId(entry.getPersonId());
                }
            }
            // The insert runs after the delete, so the new copy replaces an earlier one instead of
            // sitting beside it.
            mRelationMapHintDao.insertItemEntry(entry);
        }
    }

    /**
     * 清空历史搜索的数据
     */
    public void clearAllHistory(boolean isClick) {
        mRelationMapHintDao.clearHistoryByType(isClick);
    }

    /**
     * 根据公司id或人物id删除
     */
    public void deleteItem(RelationMapHintEntry entry) {
        // Follows the same type rules as addItemHistory, but passes the ids even when they are
        // empty.
        if (TextUtils.isEmpty(entry.getType())) {
            mRelationMapHintDao.deleteByCompanyId(entry.getCompanyId());
        } else {
            if (entry.getType().equals("company")) {
                mRelationMapHintDao.deleteByCompanyId(entry.getCompanyId(), entry.getType());
            } else {
                mRelationMapHintDao.deleteByPersonId(entry.getPersonId());
            }
        }
    }

}
