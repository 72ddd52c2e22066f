package com.syvonix.lib.applet.ipc

/**
 * What an applet screen reports to the host once it is created.
 */
class AppCreateParams(
    val pid: Int,
    val taskId: Int,
    val isPlugin: Boolean,
    val appId: String,
    val appType: String,
    val appVersion: String,
    val appMd5: String,
    val storeName: String,
    frameVersion: String,
    val isReview: Boolean,
    val isHide: Boolean
) {
    val frameworkVersion: String = frameVersion
}
