/*
 * Routes toast requests through one replaceable IDyToast held in the companion object, starting
 * with DyToastDefault.
 */
package com.calnetor.common_utils.toast

import androidx.annotation.StringRes

import com.calnetor.common_utils.toast.inter.IDyToast

/**
 *  项目中各个功能的toast提示
 */
class DyToast {
    companion object {

        private var iDyToast: IDyToast = DyToastDefault()

        /**
         * Replaces the handler for the whole process. Every later toast call of either overload
         * goes to the injected instance.
         */
        fun injectToast(iDyToast: IDyToast) {
            DyToast.iDyToast = iDyToast
        }

        fun toast(text: CharSequence?) {
            iDyToast.toast(text)
        }

        fun toast(@StringRes resId: Int) {
            iDyToast.toast(resId)
        }
        /**
         * 此属性已无实际意义，请在injectToast方法中设置代理
         * 后期将考虑删除
         */
        @Deprecated("此属性已无实际意义，请在injectToast方法中设置代理,后期将考虑删除")
        var isSystemToast = true
    }
}
