package com.syvonix.lib.applet.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import com.syvonix.lib.applet.client.FinAppConfig

object ThemeUtils {

    /**
     * With auto dark mode the screen follows the system; without it, it stays light.
     */
    @JvmStatic
    fun applyTheme(delegate: AppCompatDelegate, uiConfig: FinAppConfig.UIConfig?) {
        delegate.localNightMode = if (uiConfig?.isAutoAdaptDarkMode == true) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
    }

    /**
     * The page gets a dark background when the screen is dark, otherwise keeps its own.
     */
    @JvmStatic
    fun applyTheme(activity: Activity, webView: WebView, finAppConfig: FinAppConfig) {
        if (finAppConfig.uiConfig?.isAutoAdaptDarkMode == true && getCurrentAppTheme(activity) == "dark") {
            webView.setBackgroundColor(android.graphics.Color.BLACK)
        }
    }

    @JvmStatic
    fun getCurrentAppTheme(context: Context): String {
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (night == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
    }
}
