package com.calnetor.iia.news.common.bean

/**
 * The outer-news setting (whitelist/config?key=infooutlinks): for each news site's domain, the
 * script method that its pages are opened with.
 */
class OutNewsConfigBean {
    var outlinks: List<OutLink?>? = null

    /** One site: its domain and the script method for its pages. */
    class OutLink {
        var domain: String? = null
        var jsMethod: String? = null
    }
}
