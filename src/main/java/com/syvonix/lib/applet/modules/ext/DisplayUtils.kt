/*
 * Static, Java-callable helpers that read a context's status bar height in pixels and its current
 * configuration orientation.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context
import com.syvonix.lib.applet.ui.getStatusBarHeightInPixel

object DisplayUtils {

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = context.getStatusBarHeightInPixel()

    @JvmStatic
    fun getOrientation(context: Context): Int = context.resources.configuration.orientation
}
