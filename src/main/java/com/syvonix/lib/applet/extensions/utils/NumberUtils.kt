/*
 * Null-tolerant Int helpers: a fallback for null, and equality that is false whenever the value is
 * null.
 */
package com.syvonix.lib.applet.extensions.utils

object NumberUtils {

    @JvmStatic
    fun orDefault(value: Int?, default: Int): Int = value ?: default

    @JvmStatic
    fun isEqual(value: Int?, other: Int): Boolean = value != null && value == other
}
