package com.syvonix.lib.applet.interfaces

import org.json.JSONObject

/**
 * The answer to a call a page made on the native side.
 */
interface ICallback {

    fun onSuccess(result: JSONObject?)

    fun onFail(result: JSONObject?)
}
