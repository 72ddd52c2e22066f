package com.syvonix.lib.applet.rest.model

import android.content.Context
import com.syvonix.lib.applet.R

/**
 * A failed store request: the HTTP code (or -1 when no reply came) and the server's text.
 */
class ApiError(val code: Int, val errorMsg: String) {

    fun getErrorTitle(context: Context): String {
        return if (code == 404) {
            context.getString(R.string.fin_applet_the_server_does_not_support_the_API)
        } else {
            context.getString(R.string.fin_applet_loading_failed_tip_without_message)
        }
    }
}
