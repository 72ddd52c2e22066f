package com.syvonix.lib.applet.rest.model

/**
 * A version of the applet framework and where to fetch it.
 */
class FrameworkInfo(
    var version: String? = null,
    var downMd5: String? = null,
    var url: String? = null
)
