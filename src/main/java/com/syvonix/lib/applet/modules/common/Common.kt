package com.syvonix.lib.applet.modules.common

import android.content.Context
import com.google.gson.Gson

/**
 * The SDK's one Gson.
 */
val gSon: Gson = Gson()

/**
 * The permission a sender needs for the applet screen's broadcasts to reach it.
 */
fun broadcastPermission(context: Context): String = "${context.packageName}.permission.FIN_APPLET_BROADCAST"
