/*
 * These are plain mutable holders with all-null defaults, so a JSON reader can fill in whichever
 * lists a reply carries and leave the rest null.
 */
package com.syvonix.lib.applet.rest.model

/**
 * The domains a release applet may reach, by kind of request.
 */
class AppRuntimeDomain(
    var service: Service? = null,
    var business: Business? = null,
    var whiteList: WhiteList? = null,
    var blackList: BlackList? = null
) {
    /**
     * Keeps separate lists for plain requests, sockets, downloads and uploads.
     */
    class Service(
        var request: List<String>? = null,
        var socket: List<String>? = null,
        var download: List<String>? = null,
        var upload: List<String>? = null
    )

    class Business(var domains: List<String>? = null)

    class WhiteList(var domains: List<String>? = null)

    class BlackList(var domains: List<String>? = null)
}
