/*
 * Callback that receives the position of the pinned header that was clicked.
 */
package com.calnetor.iia.module_common.view.pinnedheader

/**
 *  点击 PinnedHeader 后的回调
 */
interface OnPinnedHeaderClickListener {
    fun onPinnedHeaderClick(pinnedHeaderPosition: Int)
}
