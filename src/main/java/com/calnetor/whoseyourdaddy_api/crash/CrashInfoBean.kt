package com.calnetor.whoseyourdaddy_api.crash

/**
 * A stored crash: who was signed in, the app and thread, the stack trace and when it happened.
 */
data class CrashInfoBean(
    val user: String?,
    val appInfo: String?,
    val threadInfo: String?,
    val crashInfo: String?,
    val timestamp: Long
)
