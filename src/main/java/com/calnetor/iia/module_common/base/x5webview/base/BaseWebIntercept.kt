package com.calnetor.iia.module_common.base.x5webview.base

/**
 * Takes over the web view's navigation to an address that holds one of its paths: onIntercept
 * answers whether it did (then doAction has handled the address).
 */
abstract class BaseWebIntercept(private val interceptPaths: Array<out String>?) {

    fun onIntercept(url: String): Boolean {
        if (interceptPaths?.any { url.contains(it) } == true) {
            doAction(url)
            return true
        }
        return false
    }

    abstract fun doAction(url: String)
}
