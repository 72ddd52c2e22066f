/*
 * Carries a single nullable result flag that defaults to null when absent.
 */
package com.calnetor.iia.video.net.bean

data class LiveSubscribeResponse(
    val result: Boolean? = null
)
