package com.syvonix.lib.applet.api

import android.content.Context
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

/**
 * The native APIs a page may call. None is provided beyond the framework's own, so every call
 * answers that the API is not supported.
 */
class AppletApiManager(private val context: Context) {

    fun invoke(event: String?, params: String?, callback: ICallback?) {
        callback?.onFail(JSONObject().put("errMsg", "$event:fail not supported"))
    }
}
