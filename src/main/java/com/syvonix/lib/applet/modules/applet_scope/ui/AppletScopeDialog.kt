/*
 * Builds and shows a two-button dialog titled with the scope's title, and sends the tapped
 * button's answer to the request callback.
 */
package com.syvonix.lib.applet.modules.applet_scope.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletScopeRequestCallback

/**
 * Asks the user to allow one scope for an applet; the answer goes to the request callback.
 */
class AppletScopeDialog(
    private val context: Context,
    private val appId: String,
    val scopeBean: AppletScopeBean,
    private var requestCallback: AppletScopeRequestCallback?
) {

    /**
     * The buttons read this field when tapped, so a dialog already shown reports to the new
     * callback.
     */
    fun setRequestCallback(callback: AppletScopeRequestCallback) {
        requestCallback = callback
    }

    /**
     * Not cancelable, so back and outside taps do not close it; only a button does, and with a
     * null callback the answer is dropped.
     */
    fun show() {
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.fin_applet_scope_request_title, scopeBean.title))
            .setPositiveButton(R.string.fin_applet_scope_allow) { _, _ -> requestCallback?.allow(true) }
            .setNegativeButton(R.string.fin_applet_scope_deny) { _, _ -> requestCallback?.allow(false) }
            .setCancelable(false)
            .show()
    }
}
