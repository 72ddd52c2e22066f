package com.calnetor.common_push

/**
 * Told the device token once push registration succeeded, to bind it to the app's account.
 */
fun interface PushBindHandler {
    fun start(deviceToken: String)
}
