/*
 * Mutable settings filled by the router DSL block: a target uri or path, plus optional params.
 */
package com.calnetor.iia.module_common.kotlin.dsl

import android.net.Uri

class ARouterDslWrapper {
    var path: String = ""

    var uri: Uri? = null

    var paramsContext: ARouterParamsContext? = null

    /**
     * Each call starts a fresh context, so earlier params are discarded.
     */
    fun params(action: ARouterParamsContext.() -> Unit) {
        paramsContext = ARouterParamsContext()
        paramsContext?.action()
    }
}
