/*
 * Reads the orientation constant from the context's current resources configuration.
 */
package com.syvonix.lib.applet.modules.utils

import android.content.Context

object DisplayUtils {

    @JvmStatic
    fun getOrientation(context: Context): Int = context.resources.configuration.orientation
}
