package com.syvonix.lib.applet.extensions.common

import android.app.Activity
import android.view.View
import android.view.WindowManager
import com.syvonix.lib.applet.utils.isDarkColor

/**
 * Colours the status bar of the applet screen: the colour given, with dark icons on a light bar.
 */
object StatusBarHelper {

    @JvmStatic
    fun setStatusBarWithColor(activity: Activity, view: View?, color: Int) {
        val window = activity.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        val decor = window.decorView
        decor.systemUiVisibility = if (color.isDarkColor()) {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        view?.setBackgroundColor(color)
    }

    /**
     * In landscape the status bar is hidden; the colour goes to the view under it.
     */
    @JvmStatic
    fun setLandscapeStatusBarWithColor(activity: Activity, view: View?, color: Int) {
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        view?.setBackgroundColor(color)
    }
}
