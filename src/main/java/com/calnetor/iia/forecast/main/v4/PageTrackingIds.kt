package com.calnetor.iia.forecast.main.v4

import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.iia.module_common.base.BaseActivity

/** The module id of the screen's @PageTracking, for its click tracking; -1 when it has none. */
internal val BaseActivity.moduleId: Long
    get() = javaClass.getAnnotation(PageTracking::class.java)?.moduleId ?: -1L

/** The page id of the screen's @PageTracking; -1 when it has none. */
internal val BaseActivity.pageId: Long
    get() = javaClass.getAnnotation(PageTracking::class.java)?.pageId ?: -1L
