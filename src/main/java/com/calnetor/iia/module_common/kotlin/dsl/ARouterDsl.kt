/*
 * Navigation helpers. One is a DSL entry that fills a wrapper, builds a Postcard from it, attaches
 * the collected params and navigates. The others are extension shortcuts that navigate straight
 * from a string or a Uri. Each prints any exception instead of rethrowing it.
 */
package com.calnetor.iia.module_common.kotlin.dsl

import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter

fun router(init: ARouterDslWrapper.() -> Unit) {
    val wrapper = ARouterDslWrapper().apply(init)

    // A set uri takes priority over path. If neither is set, no postcard is built and the call
    // does nothing.
    val postcard = if (wrapper.uri != null) {
        ARouter.getInstance().build(wrapper.uri)
    } else if (wrapper.path.isNotEmpty()) {
        ARouter.getInstance().build(wrapper.path)
    } else {
        null
    }

    wrapper.paramsContext?.map?.forEach {
        // Only String, Int and Boolean values are attached; values of any other type are skipped
        // without notice.
        when (val v = it.value) {
            is String -> {
                postcard?.withString(it.key, v)
            }
            is Int -> {
                postcard?.withInt(it.key, v)
            }
            is Boolean -> {
                postcard?.withBoolean(it.key, v)
            }
        }
    }

    if (postcard != null) {
        try {
            postcard.navigation()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

fun String?.router() {
    try {
        ARouter.getInstance()
            .build(Uri.parse(this))
            .navigation()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

fun Uri.router() {
    try {
        ARouter.getInstance()
            .build(this)
            .navigation()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
