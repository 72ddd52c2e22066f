package com.calnetor.irr.gongyong.comm.activity.base;

/**
 * <p/> 状态栏样式取值。
 *
 * @deprecated
 */
@Deprecated
public interface IStatusBarValue {

    /**
     * 半透明
     */
    int HALF_TRANSLUCENT = 1;

    /**
     * 全透明
     */
    int TRANSLUCENT = 0;

    /**
     * 灰色状态栏
     */
    int GARY_STATUS_BAR = 2;

}
