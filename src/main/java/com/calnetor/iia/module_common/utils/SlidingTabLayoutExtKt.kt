/*
 * Calls the layout's private updateTabSelection(0) by reflection and steps up to the superclass
 * when the runtime class is SkinSlidingTabLayout; any reflection failure is silently swallowed.
 */
@file:JvmName("SlidingTabLayoutExtKt")

package com.calnetor.iia.module_common.utils

import com.flyco.tablayout.SlidingTabLayout

fun SlidingTabLayout.fixedSlidingTabBold() {
    try {
        val clazz = if (javaClass.simpleName == "SkinSlidingTabLayout") {//动态换肤会产生 SkinSlidingTabLayout
            javaClass.superclass
        } else {
            javaClass
        }
        val updateTabSelection = clazz?.getDeclaredMethod("updateTabSelection", Integer.TYPE)
        updateTabSelection?.isAccessible = true
        updateTabSelection?.invoke(this, 0)
    } catch (e: Exception) {

    }
}
