/*
 * Receives one ApiCall outcome: either a failure with its cause, or a reply.
 */
package com.syvonix.lib.applet.network.http

interface ApiCallback<T> {

    fun onFailure(call: ApiCall<T>, e: Throwable)

    fun onResponse(call: ApiCall<T>, response: HttpResult<T>)
}
