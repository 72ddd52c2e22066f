/*
 * Wraps one sign string, which may be null, so callers must check it.
 */
package com.calnetor.iia.video.net.bean

data class PolyvSignBean(
    val sign: String?
)
