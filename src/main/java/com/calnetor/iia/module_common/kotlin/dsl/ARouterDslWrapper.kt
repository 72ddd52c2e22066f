package com.calnetor.iia.module_common.kotlin.dsl

import android.net.Uri

class ARouterDslWrapper {
    var path: String = ""

    var uri: Uri? = null

    var p: ARouterParamsContext? = null

    /**
     * Each call replaces earlier params rather than merging them.
     */
    fun params(action: ARouterParamsContext.() -> Unit) {
        p = ARouterParamsContext()
        p?.action()
    }
}
