/*
 * Contract for storing and reading analyst entities. It offers both direct and
 * CallBackListener-based forms of insert and delete-all, and queries by entity type, by a count or
 * by keyword. findAllAsync reports through a callback, while getFindAllQuery hands back a greenDAO
 * Query for an entity type so the caller can run it.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist;

import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.entity.AnalystEntity;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public interface IAnalystDao {
    /**
     * 增加
     */
    void insertAsync(List<AnalystEntity> entityList, CallBackListener mCallBackListener);

    void insertInTx(List<AnalystEntity> entityList);

    /**
     * 删除
     */
    void deleteAll();

    void deleteAllAsync();


    /**
     * 查询
     */
    void findAllAsync(int entityType, CallBackListener mCallBackListener);

    List<AnalystEntity> findSome(int nums);

    List<AnalystEntity> findAnalystByKeyword(String keyword);

    Query<AnalystEntity> getFindAllQuery(int entityType);
}
