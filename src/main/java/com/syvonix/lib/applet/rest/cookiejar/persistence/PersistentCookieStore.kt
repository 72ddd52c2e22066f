package com.syvonix.lib.applet.rest.cookiejar.persistence

import android.content.Context

/**
 * The cookies applets' requests keep, each under "<app id>|<cookie key>" in the app's preferences.
 */
class PersistentCookieStore(context: Context) {

    private val preferences = context.getSharedPreferences("finapplet_cookies", Context.MODE_PRIVATE)

    fun clear() {
        preferences.edit().clear().apply()
    }

    fun removeCookies(appId: String?) {
        val prefix = "${appId ?: return}|"
        val editor = preferences.edit()
        preferences.all.keys.filter { it.startsWith(prefix) }.forEach { editor.remove(it) }
        editor.apply()
    }
}
