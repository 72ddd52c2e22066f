/*
 * Wraps an OkHttp call so its reply arrives as an HttpResult, with the body parsed by Gson into
 * the given type. Callbacks run on OkHttp's callback thread.
 */
package com.syvonix.lib.applet.network.http

import com.syvonix.lib.applet.modules.common.gSon
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type

/**
 * One request to the store server whose successful body is read as JSON of the given type.
 */
class ApiCall<T>(private val call: Call, private val type: Type) {

    fun enqueue(callback: ApiCallback<T>) {
        val apiCall = this
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(apiCall, e)
            }

            override fun onResponse(call: Call, response: Response) {
                // A successful reply is parsed, and an empty body gives a null result body. Any
                // reading or parsing exception goes to onFailure instead, and onResponse is then
                // skipped.
                val result = try {
                    if (response.isSuccessful) {
                        val text = response.body?.string()
                        HttpResult<T>(response.code, if (text.isNullOrEmpty()) null else gSon.fromJson<T>(text, type), null)
                    } else {
                        // Non-2xx replies keep the raw body, unread, for errorBody.
                        HttpResult<T>(response.code, null, response.body)
                    }
                } catch (e: Exception) {
                    callback.onFailure(apiCall, e)
                    return
                }
                callback.onResponse(apiCall, result)
            }
        })
    }
}
