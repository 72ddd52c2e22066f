package com.calnetor.irr.gongyong.comm.model.e;

/**
 * @Description: 本地储存模块类型
 */
public enum ELocalStorageType {
    /**
     * Cleared when the user logs out.
     */
    LOGOUT_CLEAR,//退出清理
    PASSIVE_CLEAR,//被动清理
    NEVER_CLEAR//永不清理
}
