/*
 * Turns each connectivity broadcast into a network kind ("none", "wifi", "mobile" or "unknown")
 * and a metered flag, and passes both to the listener; nothing is reported while
 * networkChangeListener is null.
 */
package com.syvonix.lib.applet.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.syvonix.lib.applet.utils.NetworkChangeListener

/**
 * Hears the system's connectivity changes and tells the listener the kind of network now in use.
 */
class NetworkMonitor : BroadcastReceiver() {

    var networkChangeListener: NetworkChangeListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        // Without a connectivity service the broadcast is ignored and the listener hears nothing.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return
        val info = manager.activeNetworkInfo
        val networkType = when {
            info == null || !info.isConnected -> "none"
            info.type == ConnectivityManager.TYPE_WIFI -> "wifi"
            info.type == ConnectivityManager.TYPE_MOBILE -> "mobile"
            else -> "unknown"
        }
        // The first argument is true when the active network is not metered.
        networkChangeListener?.onChangeTriggered(!manager.isActiveNetworkMetered, networkType)
    }
}
