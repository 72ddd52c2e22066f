package com.syvonix.lib.applet.modules.utils

import android.app.Activity
import android.view.WindowManager
import com.syvonix.lib.applet.utils.ColorUtils
import com.syvonix.lib.applet.extensions.common.StatusBarHelper as WindowStatusBar

/**
 * The status bar of a page: coloured for the navigation bar's text colour (a light text wants a
 * dark bar) or for the page background.
 */
object StatusBarHelper {

    @JvmStatic
    fun applyStatusBarStyle(activity: Activity, textColor: Int?, backgroundColor: Int?) {
        val color = backgroundColor ?: if (textColor != null && ColorUtils.isLightColor(textColor)) {
            android.graphics.Color.BLACK
        } else {
            android.graphics.Color.WHITE
        }
        WindowStatusBar.setStatusBarWithColor(activity, null, color)
    }

    /**
     * Immersive: the page runs under a hidden status bar.
     */
    @JvmStatic
    fun applyImmersiveStatusBarStyle(activity: Activity, textColor: Int?, backgroundColor: Int?, hideCloseButton: Boolean) {
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
