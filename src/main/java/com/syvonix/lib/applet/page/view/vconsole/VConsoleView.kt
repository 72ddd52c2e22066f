package com.syvonix.lib.applet.page.view.vconsole

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.page.view.webview.FinWebView

/**
 * The console layer of a debug applet: a "vConsole" button, and once opened the console page.
 */
internal class VConsoleView(context: Context) : FrameLayout(context) {

    val vConsoleBtn = TextView(context).apply {
        setText(R.string.fin_applet_vconsole)
        setTextColor(Color.WHITE)
        setBackgroundColor(0xff07c160.toInt())
        gravity = Gravity.CENTER
    }

    var vConsoleWebView: FinWebView? = null
        private set

    private var topOffset = 0

    init {
        addView(vConsoleBtn, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
    }

    fun createVConsoleWebView(): FinWebView {
        val webView = FinWebView(context)
        addView(webView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        vConsoleWebView = webView
        return webView
    }

    fun setTopOffset(top: Int, animated: Boolean) {
        topOffset = top
        if (animated) {
            animate().translationY(top.toFloat()).start()
        } else {
            translationY = top.toFloat()
        }
    }

    fun refreshLayout() {
        translationY = topOffset.toFloat()
        requestLayout()
    }
}
