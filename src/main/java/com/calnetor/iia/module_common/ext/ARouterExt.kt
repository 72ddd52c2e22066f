/*
 * Extends ARouter with a builder that accepts a path carrying a query string. It routes on the URI
 * path alone and copies each query parameter onto the Postcard as a typed extra.
 */
package com.calnetor.iia.module_common.ext

import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 增加一个支持参数的build
 */
fun ARouter.buildWithParams(path: String): Postcard {
    return try {
        val uri = Uri.parse(path)

        val postcard = ARouter.getInstance().build(uri.path)
        val queryParametersNames = uri.queryParameterNames

        if (!queryParametersNames.isNullOrEmpty()) {
            queryParametersNames.forEach { key ->
                uri.getQueryParameter(key).also {
                    // Checks run from narrowest to widest: "42" becomes an Int, "3000000000" a
                    // Long, "1.5" a Double, and exactly "true" or "false" a Boolean. Anything
                    // else, including null, becomes a String.
                    when {
                        it?.toIntOrNull() != null -> {
                            postcard.withInt(key, it.toInt())
                        }
                        it?.toLongOrNull() != null -> {
                            postcard.withLong(key, it.toLong())
                        }
                        it?.toDoubleOrNull() != null -> {
                            postcard.withDouble(key, it.toDouble())
                        }
                        it?.toBooleanStrictOrNull() != null -> {
                            postcard.withBoolean(key, it.toBooleanStrict())
                        }
                        else -> {
                            postcard.withString(key, it)
                        }
                    }
                }
            }
        }
        postcard
    } catch (ex: Exception) {
        ex.printStackTrace()

        // If any step throws, the whole string, query included, is built as the path.
        ARouter.getInstance().build(path)
    }
}
