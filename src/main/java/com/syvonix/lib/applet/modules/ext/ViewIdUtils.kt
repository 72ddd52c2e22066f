package com.syvonix.lib.applet.modules.ext

import org.json.JSONArray

object ViewIdUtils {

    /**
     * View ids as scripts send them: a JSON array ("[1,2]") or one number; anything else is none.
     */
    @JvmStatic
    fun parseViewIds(viewIds: String?): List<Int> {
        if (viewIds.isNullOrBlank()) {
            return emptyList()
        }
        viewIds.trim().toIntOrNull()?.let { return listOf(it) }
        return try {
            val array = JSONArray(viewIds)
            (0 until array.length()).mapNotNull { array.optString(it).toIntOrNull() }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
