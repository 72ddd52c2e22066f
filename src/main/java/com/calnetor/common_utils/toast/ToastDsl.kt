package com.calnetor.common_utils.toast

import android.content.Context

/**
 * What a toast shows: text wins over res; res -1 means no resource. Without con the application
 * context is used.
 */
class ToastDsl {
    var con: Context? = null
    var text: CharSequence? = null
    var res: Int = -1
}

/**
 * Builds a ToastDsl with the block and shows it.
 */
fun ToastDsl(t: ToastDsl.() -> Unit) = dyToast(t)

fun toast(t: ToastDsl.() -> Unit) = dyToast(t)

fun dslToast(toastFn: ToastDsl.() -> Unit) = dyToast(toastFn)
