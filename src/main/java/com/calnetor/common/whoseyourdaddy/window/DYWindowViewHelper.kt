package com.calnetor.common.whoseyourdaddy.window

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

/**
 * The debug console's floating window: a small "WYD" button that stays on screen, and the console
 * panel (LogWindowView) it opens. While the console is open ([openBackDoor]) the app hands it its
 * log, network and tracking messages.
 */
class DYWindowViewHelper {

    var openBackDoor = false
        private set

    private var windowManager: WindowManager? = null
    private var logWindowView: LogWindowView? = null
    private var entryView: TextView? = null

    /**
     * Adds the button and the (hidden) panel to the screen; a second call does nothing.
     */
    fun open(context: Context) {
        if (logWindowView != null) {
            return
        }
        val appContext = context.applicationContext ?: context
        val wm = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager = wm

        val panel = LogWindowView(appContext)
        panel.setOnHideListener(View.OnClickListener { hide() })
        wm.addView(panel, layoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT))
        logWindowView = panel

        val entry = TextView(appContext)
        entry.text = "WYD"
        entry.setTextColor(Color.WHITE)
        entry.setBackgroundColor(Color.parseColor("#3d7dff"))
        entry.gravity = Gravity.CENTER
        entry.setPadding(24, 12, 24, 12)
        entry.setOnClickListener { show() }
        val entryParams = layoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        entryParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        wm.addView(entry, entryParams)
        entryView = entry
    }

    /**
     * Starts taking messages and shows the panel.
     */
    fun start() {
        openBackDoor = true
        show()
    }

    fun show() {
        logWindowView?.visibility = View.VISIBLE
        entryView?.visibility = View.GONE
    }

    fun hide() {
        logWindowView?.visibility = View.GONE
        entryView?.visibility = View.VISIBLE
    }

    /**
     * Takes the button and the panel off the screen and stops taking messages.
     */
    fun close() {
        openBackDoor = false
        val wm = windowManager ?: return
        logWindowView?.let { wm.removeView(it) }
        entryView?.let { wm.removeView(it) }
        logWindowView = null
        entryView = null
    }

    /**
     * Whether the panel is on screen and showing.
     */
    fun isShowing(): Boolean = logWindowView?.visibility == View.VISIBLE

    private fun layoutParams(width: Int, height: Int): WindowManager.LayoutParams {
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        return WindowManager.LayoutParams(width, height, type,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT)
    }
}
