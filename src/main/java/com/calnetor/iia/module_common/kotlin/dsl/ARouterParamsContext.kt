/*
 * Holds params set through an infix to; a repeated key keeps its last value.
 */
package com.calnetor.iia.module_common.kotlin.dsl

class ARouterParamsContext {

    private val backing = mutableMapOf<String, Any>()

    val map: Map<String, Any> get() = backing

    infix fun String.to(v: Any) {
        backing[this] = v
    }
}
