package com.syvonix.lib.applet.sdk.model

/**
 * A start request as a QR code or a link carries it: info describes the applet to start.
 */
data class StartAppletDecryptRequest(val info: String)
