/*
 * Turns each title, in order, into an anonymous CustomTabEntity that returns the title and 0 for
 * both icons. A top-level twin serves callers that pass the list as an argument.
 */
@file:JvmName("TabListExt")

package com.calnetor.iia.module_common.utils

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * Tab titles as the entries a CommonTabLayout takes (no icons).
 */
fun List<String>.format2CommonTabList(): ArrayList<CustomTabEntity> {
    val tabs = ArrayList<CustomTabEntity>()
    forEach { title ->
        tabs.add(object : CustomTabEntity {
            override fun getTabTitle(): String = title
            // An icon of 0 means no icon resource.
            override fun getTabSelectedIcon(): Int = 0
            override fun getTabUnselectedIcon(): Int = 0
        })
    }
    return tabs
}

/**
 * The extension and this function would both compile to a static method taking one List, so this
 * one needs a different JVM name.
 */
@JvmName("format2CommonTabListOf")
fun format2CommonTabList(titles: List<String>): ArrayList<CustomTabEntity> = titles.format2CommonTabList()
