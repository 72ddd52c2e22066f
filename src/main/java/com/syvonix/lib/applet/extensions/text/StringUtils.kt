package com.syvonix.lib.applet.extensions.text

import com.syvonix.lib.applet.extensions.utils.FinTextUtils

object StringUtils {

    @JvmStatic
    fun withAppletText(text: String, appletText: String?): String = FinTextUtils.replaceAppletText(text, appletText)

    /**
     * The value, or the fallback when the value is null or blank.
     */
    @JvmStatic
    fun orFallback(value: String?, fallback: String): String = if (value.isNullOrBlank()) fallback else value
}
