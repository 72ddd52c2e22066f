package com.syvonix.lib.applet.sdk.model

/**
 * Applets whose name or description matched a search, and how many there are in all.
 */
class SearchAppletResponse(
    var total: Int = 0,
    var list: List<SearchAppletInfo>? = null
) {
    class SearchAppletInfo(
        var appId: String? = null,
        var appName: String? = null,
        var logo: String? = null,
        var desc: String? = null
    )
}
