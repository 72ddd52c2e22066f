/*
 * Window and system UI helpers for activities: cutout handling, detecting and applying full-screen
 * layouts, transparent status bars with icon style chosen from a given color, and the usable
 * applet screen size. The size properties stack: the float variants defer to the current applet
 * process's float window config, otherwise to the measured root or content view, and finally to
 * display metrics. The helpers that set systemUiVisibility replace the whole value rather than
 * adding flags, so the last such call wins.
 */
package com.syvonix.lib.applet.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.AppletProcessManager
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.utils.isDarkColor

fun Activity.enableDisplayCutout() {
    // Cutout modes exist from API 28, so earlier versions are left untouched.
    if (Build.VERSION.SDK_INT < 28) {
        return
    }
    window?.attributes?.layoutInDisplayCutoutMode =
        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
}

fun Activity.isFullScreenOn(): Boolean {
    // A flag counts only when all of its bits are set.
    val hasFlag = { flags: Int, flag: Int -> (flags and flag) == flag }
    window ?: return false
    val flags = window.attributes.flags
    val sysFlags = window.decorView.systemUiVisibility
    // Full screen is reported if either the window flag or the system UI flag is set.
    return hasFlag(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN) ||
            hasFlag(
                sysFlags,
                View.SYSTEM_UI_FLAG_FULLSCREEN
            )
}

fun Activity.fullScreenOnBySystemUiFlags(
    topColor: Int? = null,
    bottomColor: Int? = null,
    isDialogStyle: Boolean = false
) {
    window ?: return
    val decor = window.decorView
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    // Dialog style also hides the navigation bar and lays content out behind it; both styles use
    // sticky immersive mode, so bars revealed by a swipe hide again.
    var uiVisibility = if (isDialogStyle) View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY else View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // A given top color asks for light-status-bar icons when it is not dark. With no colors,
        // the current light-status-bar flag is carried over, since the assignment below would
        // otherwise clear it.
        val isLight = when {
            topColor != null -> !topColor.isDarkColor()
            bottomColor != null -> bottomColor.isDarkColor()
            else -> decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        if (isLight) {
            uiVisibility = uiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
    decor.systemUiVisibility = uiVisibility
}

fun Activity.setStatusBarTransparent(topColor: Int?, bottomColor: Int?) {
    if (window == null) return
    window.clearFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
    )
    val decor = window.decorView
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // Needed for statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val isLight = when {
            topColor != null -> !topColor.isDarkColor()
            bottomColor != null -> bottomColor.isDarkColor()
            else -> false
        }
        if (isLight) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23; below that, a fixed bar color is set
            // instead of transparent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
                decor.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                window.statusBarColor = 0x4D000000.toInt()
                decor.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        } else {
            window.statusBarColor = Color.TRANSPARENT
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    } else {
        // Before Lollipop, the status bar color cannot be set, so only the default visible UI is
        // restored.
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
}

fun Activity.setWindowBackgroundTransparent() {
    // A color of 0 has zero alpha, so this drawable paints nothing.
    window.setBackgroundDrawable(ColorDrawable(0))
    window.decorView.background = null
}

fun Activity.hideStatusBar() {
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
}

fun Activity.showStatusBar() {
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
}

val Activity.appScreenWidth: Int
    get() {
        // Uses the applet root view's measured width if that view exists, otherwise the content
        // view's. Before layout, these measure 0, so the display metrics width is used.
        var appScreenWidth = if (this is FinAppHomeActivity) {
            findViewById<View>(R.id.root)?.measuredWidth
                ?: findViewById<View>(android.R.id.content)?.measuredWidth ?: 0
        } else {
            findViewById<View>(android.R.id.content)?.measuredWidth ?: 0
        }
        if (appScreenWidth == 0) {
            appScreenWidth = resources.displayMetrics.widthPixels
        }
        return appScreenWidth
    }

val Activity.appScreenHeight: Int
    get() {
        // Same lookup order and fallback as appScreenWidth, applied to height.
        var appScreenHeight = if (this is FinAppHomeActivity) {
            findViewById<View>(R.id.root)?.measuredHeight
                ?: findViewById<View>(android.R.id.content)?.measuredHeight ?: 0
        } else {
            findViewById<View>(android.R.id.content)?.measuredHeight ?: 0
        }
        if (appScreenHeight == 0) {
            appScreenHeight = resources.displayMetrics.heightPixels
        }
        return appScreenHeight
    }

val Activity.floatAppScreenHeight: Int
    get() {
        val appletProcess =
            AppletProcessManager.instance.currentProcess()
        val floatWindowConfig = appletProcess.uiConfig?.floatWindowConfig
        // In float mode, the configured window height is returned as is. With no ui config, no
        // float window config or float mode off, the activity's measured height is used.
        return if (floatWindowConfig != null && floatWindowConfig.floatMode) {
            floatWindowConfig.height
        } else {
            appScreenHeight
        }
    }

val Activity.floatAppScreenWidth: Int
    get() {
        val appletProcess =
            AppletProcessManager.instance.currentProcess()
        val floatWindowConfig = appletProcess.uiConfig?.floatWindowConfig
        // Mirrors floatAppScreenHeight, using the configured width.
        return if (floatWindowConfig != null && floatWindowConfig.floatMode) {
            floatWindowConfig.width
        } else {
            appScreenWidth
        }
    }
