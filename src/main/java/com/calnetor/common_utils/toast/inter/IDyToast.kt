/*
 * Contract for showing a toast by text or by string resource id, to which DyToast delegates.
 */
package com.calnetor.common_utils.toast.inter

import androidx.annotation.StringRes

/**
 * Description:主项目中各个功能的toast提示
 */
interface IDyToast {
    fun toast(text: CharSequence?)
    fun toast(@StringRes resId: Int)
}
