package com.syvonix.lib.applet.sdk.model

/**
 * The applet a WeChat QR code points at, as the store server resolves it.
 */
class ParsedAppletInfo(
    var appId: String? = null,
    var path: String? = null,
    var query: String? = null
)
