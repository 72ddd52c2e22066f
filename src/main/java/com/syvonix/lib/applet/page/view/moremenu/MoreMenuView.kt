/*
 * A full-screen backdrop over the page holds a panel with a forward entry and a cancel entry,
 * hidden until toggled. toggle flips it between shown and hidden, telling the listener first.
 * Tapping the backdrop or cancel calls toggle. Each time the menu opens, the forward entry's
 * visibility is set from a flag the applet sets through setShowForwardMenuByAppletApi.
 */
package com.syvonix.lib.applet.page.view.moremenu

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.R

/**
 * The panel the capsule's "more" button opens over the page, with a forward entry when the applet
 * allows it. A tap outside the panel closes it.
 */
class MoreMenuView private constructor(context: Context) : FrameLayout(context) {

    interface MoreMenuListener {
        fun getHtmlUrl(): String?
        fun getCurrentWebViewId(): Int
        fun getCurrentPagePath(): String?
        fun onMenuVisibilityChanged(opened: Boolean)
    }

    private var listener: MoreMenuListener? = null
    private var showForwardMenu = false
    private val panel = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
    }
    private val forwardItem = TextView(context).apply {
        setText(R.string.fin_applet_more_menu_forward)
        gravity = Gravity.CENTER
        visibility = View.GONE
    }
    private val cancelItem = TextView(context).apply {
        setText(R.string.fin_applet_cancel)
        gravity = Gravity.CENTER
    }

    init {
        setBackgroundColor(0x66000000)
        visibility = View.GONE
        val itemHeight = resources.getDimensionPixelSize(R.dimen.fin_applet_navigation_bar_height)
        panel.addView(forwardItem, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight))
        panel.addView(cancelItem, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight))
        addView(panel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        setOnClickListener { toggle() }
        cancelItem.setOnClickListener { toggle() }
    }

    fun setMoreMenuListener(listener: MoreMenuListener) {
        this.listener = listener
    }

    fun toggle() {
        // The menu opens when it is not visible and closes otherwise. The forward entry is
        // refreshed on every open, so a flag change takes effect the next time the menu opens. The
        // listener hears the new state before the visibility changes.
        val open = visibility != View.VISIBLE
        forwardItem.visibility = if (open && showForwardMenu) View.VISIBLE else View.GONE
        listener?.onMenuVisibilityChanged(open)
        visibility = if (open) View.VISIBLE else View.GONE
    }

    fun setShowForwardMenuByAppletApi(show: Boolean) {
        showForwardMenu = show
    }

    fun isForwardMenuShown(): Boolean = showForwardMenu

    /**
     * In landscape the panel takes the right side, in portrait the bottom.
     */
    fun updateOrientation(orientation: Int) {
        // The cast relies on the panel having been added with FrameLayout params, as done in init.
        val params = panel.layoutParams as LayoutParams
        if (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the panel takes half the screen width at the bottom end corner, so 2400
            // px gives 1200 px; in portrait it takes the full width at the bottom.
            params.width = resources.displayMetrics.widthPixels / 2
            params.gravity = Gravity.END or Gravity.BOTTOM
        } else {
            params.width = LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM
        }
        panel.layoutParams = params
    }

    companion object {
        /**
         * The constructor is private, so instances come only from this factory.
         */
        @JvmStatic
        fun create(context: Context): MoreMenuView = MoreMenuView(context)
    }
}
