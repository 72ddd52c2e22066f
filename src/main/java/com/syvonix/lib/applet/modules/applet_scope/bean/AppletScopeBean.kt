package com.syvonix.lib.applet.modules.applet_scope.bean

import android.content.Context
import com.syvonix.lib.applet.R

/**
 * One permission scope an applet asks the user for, and whether the user allowed it.
 */
class AppletScopeBean(val scope: String, val title: String, var enable: Boolean = false) {

    companion object {
        private val SCOPE_TITLES = mapOf(
            "scope.userLocation" to R.string.fin_applet_scope_user_location,
            "scope.camera" to R.string.fin_applet_scope_camera,
            "scope.record" to R.string.fin_applet_scope_record,
            "scope.writePhotosAlbum" to R.string.fin_applet_scope_write_photos_album,
            "scope.userInfo" to R.string.fin_applet_scope_user_info
        )

        /**
         * The scope's bean, not yet allowed; null for a scope the SDK does not know.
         */
        @JvmStatic
        fun getBean(context: Context, scope: String): AppletScopeBean? =
            SCOPE_TITLES[scope]?.let { AppletScopeBean(scope, context.getString(it)) }
    }
}
