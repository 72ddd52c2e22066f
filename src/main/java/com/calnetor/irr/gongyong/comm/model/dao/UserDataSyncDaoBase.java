/*
 * Base for DAOs that keep user data for syncing: subclasses store, list, add and bulk-update items
 * of type T in the table named at construction. The nested enum supplies a string code for each
 * sync status.
 */
package com.calnetor.irr.gongyong.comm.model.dao;

import com.calnetor.common_utils.Utils;

import java.util.List;

public abstract class UserDataSyncDaoBase<T> extends BaseDao {
    protected UserDataSyncDaoBase(String tableName) {
        super(Utils.getContext(), tableName);
    }

    public abstract void saveAll(List<T> dataList);

    public abstract List<T> getAll();

    public abstract void add(T data);

    /**
     * 批量更新
     */
    public abstract void upgradeAll(List<T> dataList, UserDataSyncDaoStatus DataSyncDaoStatus);

    public enum UserDataSyncDaoStatus {
        NOMARL(0),
        ADD(1),
        REMOVE(2);
        public String status;

        /**
         * The int code is kept as text, so ADD yields "1".
         */
        UserDataSyncDaoStatus(int status) {
            this.status = String.valueOf(status);
        }
    }
}
