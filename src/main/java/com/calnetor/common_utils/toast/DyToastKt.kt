/*
 * Builds a ToastDsl from the block and shows a short toast through ToastUtils, using the DSL's
 * context or else the app context.
 */
@file:JvmName("DyToastKt")

package com.calnetor.common_utils.toast

import com.calnetor.common_utils.Utils

fun dyToast(t: ToastDsl.() -> Unit) {
    val dsl = ToastDsl().apply(t)
    val context = dsl.con ?: Utils.getContext()
    val text = dsl.text
    val res = dsl.res
    // Non-empty text wins over res. With no text and res left at -1, nothing is shown.
    if (!text.isNullOrEmpty()) {
        ToastUtils.showShortToastSafe(context, text)
    } else if (res != -1) {
        ToastUtils.showShortToastSafe(context, res)
    }
}
