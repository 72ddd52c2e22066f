package com.calnetor.irr.gongyong.comm.activity.base;

import static com.calnetor.irr.gongyong.comm.activity.base.IStatusBarValue.GARY_STATUS_BAR;
import static com.calnetor.irr.gongyong.comm.activity.base.IStatusBarValue.HALF_TRANSLUCENT;
import static com.calnetor.irr.gongyong.comm.activity.base.IStatusBarValue.TRANSLUCENT;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p/> 状态栏样式注解。
 *
 * @deprecated
 */
@Deprecated
@Retention(RetentionPolicy.SOURCE)
@IntDef({HALF_TRANSLUCENT, TRANSLUCENT, GARY_STATUS_BAR})
public @interface StatusBarStyle {
}
