package com.syvonix.lib.applet.extensions.utils

object FinTextUtils {

    /**
     * Puts the host's own word for applets in place of "小程序"; with none set the text stays.
     */
    @JvmStatic
    fun replaceAppletText(text: String, appletText: String?): String {
        if (appletText.isNullOrBlank()) {
            return text
        }
        return text.replace("小程序", appletText)
    }
}
