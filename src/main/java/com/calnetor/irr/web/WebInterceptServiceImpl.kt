/*
 * Carries the "serviceKey" query parameter from a raw URL over to a jump URL, returning null
 * whenever nothing changes, the raw URL is null or parsing throws.
 */
package com.calnetor.irr.web

import android.content.Context
import android.net.Uri
import com.calnetor.irr.rrp_api.web.WebInterceptService

class WebInterceptServiceImpl : WebInterceptService {

    override fun init(context: Context?) {

    }

    private val interceptQueryKeyList = listOf("serviceKey")

    override fun onOverideUrlPre(rawUrl: String?, jumpUrl: String): String? {
        try {
            rawUrl ?: return null

            val jumpUri = Uri.parse(jumpUrl)
            val rawUrl = Uri.parse(rawUrl)

            var builder = jumpUri.buildUpon()
            for (key in interceptQueryKeyList) {
                // Example: raw "a?serviceKey=x" and jump "b" give "b?serviceKey=x"; a missing or
                // blank value appends nothing.
                val value = rawUrl.getQueryParameter(key)
                if (!value.isNullOrBlank()) {
                    builder = builder.appendQueryParameter(key, value)
                }
            }

            val newUri = builder.build()
            val newUriString = newUri.toString()
            // Null here tells the caller to keep the jump URL as it is.
            return if (newUriString == jumpUrl) {
                null
            } else {
                newUriString
            }

        } catch (e: Exception) {
            return null
        }
    }
}
