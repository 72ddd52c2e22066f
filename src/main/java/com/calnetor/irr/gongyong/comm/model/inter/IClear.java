package com.calnetor.irr.gongyong.comm.model.inter;

/**
 * 具有清理自身数据接口
 * 在app退出时，可调用该接口xxx.clear 方法来清理内存中数据；
 * 隐患是需要对每一个都有进行调用，有遗留可能。
 */

public interface IClear {
    // 清理内存中数据
    void clear();
}
