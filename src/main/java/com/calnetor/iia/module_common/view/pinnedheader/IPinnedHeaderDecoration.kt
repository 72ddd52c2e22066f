/*
 * Lets callers ask a decoration for the pinned header's screen area and adapter position.
 */
package com.calnetor.iia.module_common.view.pinnedheader

import android.graphics.Rect

/**
 *  提供 PinnedHeader 的区域和位置
 */
interface IPinnedHeaderDecoration {

    fun getPinnedHeaderRect(): Rect?

    fun getPinnedHeaderPosition(): Int
}
