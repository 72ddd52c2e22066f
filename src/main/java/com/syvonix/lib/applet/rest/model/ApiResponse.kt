package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.modules.common.gSon

/**
 * The store server's reply: data on success, error and errcode on failure.
 */
class ApiResponse<T>(
    var data: T? = null,
    var error: String? = null,
    var errcode: String? = null
)

/**
 * Reads a failed reply's body; null when the body is missing or not such a reply.
 */
fun String?.getResponseError(): ApiResponse<Any>? {
    if (this.isNullOrBlank()) {
        return null
    }
    return try {
        gSon.fromJson(this, ApiResponse::class.java) as ApiResponse<Any>?
    } catch (e: Exception) {
        null
    }
}
