/*
 * Pairs a server address with search text; both are required non-null values.
 */
package com.syvonix.lib.applet.sdk.model

class SearchAppletRequest(val apiServer: String, val text: String)
