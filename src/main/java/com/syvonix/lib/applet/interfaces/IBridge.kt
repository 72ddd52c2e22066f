package com.syvonix.lib.applet.interfaces

/**
 * What a web view's script sends to the native side: invoke calls a native API, publish sends an
 * event on to the other layer; the web* forms come from web-view pages.
 */
interface IBridge {

    fun invoke(event: String?, params: String?, viewIds: String?)

    fun invoke(event: String?, params: String?): String?

    fun webInvoke(event: String?, params: String?, viewIds: String?)

    fun callback(event: String?, params: String?)

    fun webCallback(event: String?, params: String?)

    fun publish(event: String?, params: String?, viewIds: String?)

    fun webPublish(event: String?, params: String?, viewIds: String?)
}
