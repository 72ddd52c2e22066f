package com.syvonix.lib.applet.modules.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.webkit.WebView

object ScreenshotUtils {

    /**
     * The web view as drawn; with the navigation bar, the whole page view above it is taken.
     */
    @JvmStatic
    fun capture(webView: WebView, withNavigationBar: Boolean): Bitmap {
        val view: View = if (withNavigationBar) (webView.rootView ?: webView) else webView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
