package com.syvonix.lib.applet.network.http

import okhttp3.ResponseBody

/**
 * A reply of the store server: the body read as T when the request succeeded, the raw body when
 * it did not.
 */
class HttpResult<T>(private val code: Int, private val body: T?, private val errorBody: ResponseBody?) {

    fun isSuccessful(): Boolean = code in 200..299

    fun code(): Int = code

    fun body(): T? = body

    fun errorBody(): ResponseBody? = errorBody
}
