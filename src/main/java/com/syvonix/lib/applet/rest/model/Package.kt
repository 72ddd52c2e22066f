package com.syvonix.lib.applet.rest.model

/**
 * One sub-package of an applet: its file in the applet archive and the pages it holds.
 */
class Package(
    var name: String? = null,
    var root: String? = null,
    var filename: String? = null,
    var pages: List<String>? = null,
    var independent: Boolean = false
)
