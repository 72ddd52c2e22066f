/*
 * Extension helpers on Context for display size, system bar heights, dp conversion, orientation,
 * toasts, declared permissions and the applet id. Values come from the context's resources or the
 * default display. The exceptions are FinAppHomeActivity, which answers orientation from its
 * container, and the applet id, which comes from its app context.
 */
package com.syvonix.lib.applet.ui

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager
import com.syvonix.lib.applet.main.FinAppHomeActivity

val Context.windowWidth: Int
    get() {
        val metrics = DisplayMetrics()
        val display = (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        // Real metrics cover the whole physical display, including areas under the system bars.
        display.getRealMetrics(metrics)
        return metrics.widthPixels
    }

val Context.windowHeight: Int
    get() {
        val metrics = DisplayMetrics()
        val display = (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        display.getRealMetrics(metrics)
        return metrics.heightPixels
    }

/**
 * Returns 0 when the framework has no status_bar_height dimen; otherwise reads it both through
 * this context's resources and through the system resources, which can use different densities.
 */
fun Context.getStatusBarHeightInPixel(): Int {
    val resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        var statusBarHeight = this.resources.getDimensionPixelSize(resourceId)
        var result: Int
        val resourceId2 = Resources.getSystem().getDimensionPixelSize(resourceId)

        val density = this.resources.displayMetrics.density
        val value2Get = Resources.getSystem().displayMetrics.density

        // The app-density value is rescaled to system density and rounded half away from zero,
        // e.g. 72 px at app density 2.0 with system density 3.0 becomes 108.
        if (density != value2Get) {
            val statusBarHeight2 = statusBarHeight.toFloat() * value2Get / density
            val statusBarHeightLoss = (if (statusBarHeight2 >= 0) statusBarHeight2 + 0.5f else statusBarHeight2 - 0.5f).toInt()
            statusBarHeight = statusBarHeightLoss
        }
        //statusBarHeight is too small
        if (statusBarHeight < 20 * value2Get) {   //20dp
            result = resourceId2
        } else {
            result = statusBarHeight
        }
        if (result < 20 * value2Get) {  //20dp
            result = (25 * value2Get + 0.5f).toInt()  //25dp
        }
        return result
    } else {
        return 0
    }
}

fun Context.getNavigationBarHeightInPixel(): Int {
    val resourceId = this.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if (resourceId > 0) {
        return this.resources.getDimensionPixelSize(resourceId)
    }
    return 0
}

/**
 * Truncates rather than rounds, so 1 dp at density 2.75 gives 2 px, not 3.
 */
fun Context.dp2pixels(dp: Number): Int = (dp.toFloat() * this.resources.displayMetrics.density).toInt()

val Context.screenOrientation: Int
    get() {
        return if (this is FinAppHomeActivity) {
            finAppletContainer.getScreenOrientation()
        } else {
            resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
        }
    }

fun Context.toastOnUiThread(message: CharSequence) {
    this.runOnUiThread {
        toast(message)
    }
}

fun Context.toastOnUiThread(msgId: Int) {
    this.runOnUiThread {
        toast(msgId)
    }
}

fun Context.isPermissionDeclared(permission: String): Boolean {
    // An app that declares no permissions has a null array, which yields false.
    return packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
        .requestedPermissions?.contains(permission) ?: false
}

val Context.currentAppId: String
    get() {
        // Any other context throws, and so does a null appId.
        return if (this is FinAppHomeActivity) appContext.appId!!
        else throw IllegalArgumentException("")
    }

val Context.density: Float
    get() = resources.displayMetrics.density

fun Context.overridePendingTransition(
    enterAnim: Int,
    exitAnim: Int
) {
    (this as? Activity)?.let {
        it.overridePendingTransition(enterAnim, exitAnim)
    }
}
