/*
 * Gives the context's screen orientation, or portrait when resources or configuration come back
 * null.
 */
package com.syvonix.lib.applet.extensions.common

import android.content.Context
import android.content.res.Configuration

object DisplayUtils {

    @JvmStatic
    fun getScreenOrientation(context: Context): Int =
        context.resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
}
