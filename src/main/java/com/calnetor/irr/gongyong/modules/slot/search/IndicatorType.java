package com.calnetor.irr.gongyong.modules.slot.search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 指标展示页
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IndicatorType {
}
