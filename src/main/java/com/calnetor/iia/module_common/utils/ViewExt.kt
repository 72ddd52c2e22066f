@file:JvmName("ViewExt")

package com.calnetor.iia.module_common.utils

import android.view.View

/**
 * Clicks on the view reach the action at most once per half second (RxJavaUtils.viewClick).
 */
fun View.viewClick(action: (View) -> Unit) {
    RxJavaUtils.viewClick(this) { action(it) }
}
