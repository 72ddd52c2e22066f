package com.calnetor.iia.module_common.base.x5webview.file

/**
 * Told when the picture choice closes; byBackBtn when it closed without a choice.
 */
fun interface ImageChooseDismissListener {
    fun onCancel(byBackBtn: Boolean)
}
