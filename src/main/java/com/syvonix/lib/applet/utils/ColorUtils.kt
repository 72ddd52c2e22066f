package com.syvonix.lib.applet.utils

import android.graphics.Color

/**
 * True for a colour dark enough to want light text on it.
 */
fun Int.isDarkColor(): Boolean = !ColorUtils.isLightColor(this)

object ColorUtils {

    /**
     * By perceived brightness (ITU-R BT.601 weights), above the middle.
     */
    @JvmStatic
    fun isLightColor(color: Int): Boolean {
        val brightness = Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114
        return brightness >= 128
    }

    /**
     * Takes "#rgb", "#rrggbb", "#aarrggbb" and colour names; anything else, null included, is
     * black.
     */
    @JvmStatic
    fun parseColor(color: String?): Int {
        if (color.isNullOrBlank()) {
            return Color.BLACK
        }
        val value = color.trim()
        return try {
            if (value.length == 4 && value.startsWith("#")) {
                Color.parseColor("#" + value.substring(1).map { "$it$it" }.joinToString(""))
            } else {
                Color.parseColor(value)
            }
        } catch (e: IllegalArgumentException) {
            Color.BLACK
        }
    }
}
