package com.syvonix.lib.applet.page.view.refresh

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.R

/**
 * The default pull-down header: a spinner and a line of text.
 */
class PageHeaderView(context: Context) : LinearLayout(context), PageHeader {

    private val chrysanthemumView = LoadingIndicator(context)
    private val textView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val size = resources.getDimensionPixelSize(R.dimen.fin_applet_capsule_button_size) / 2
        addView(chrysanthemumView, LayoutParams(size, size))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        onRefreshStateChanged(false)
    }

    fun getTextView(): TextView = textView

    fun getChrysanthemumView(): LoadingIndicator = chrysanthemumView

    override fun onRefreshStateChanged(refreshing: Boolean) {
        textView.setText(if (refreshing) R.string.fin_applet_refreshing else R.string.fin_applet_pull_to_refresh)
    }
}
