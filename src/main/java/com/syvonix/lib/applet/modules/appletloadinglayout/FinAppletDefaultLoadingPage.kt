/*
 * Inflates the SDK's loading layout into this view and exposes its loading and failure parts. The
 * base class's contract is met from views found in that layout, and onLoadingFailure fills in the
 * failure texts.
 */
package com.syvonix.lib.applet.modules.appletloadinglayout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.syvonix.lib.applet.R

/**
 * The SDK's loading page: a spinner while loading; the failure's title and message after (either
 * left out when empty).
 */
class FinAppletDefaultLoadingPage(context: Context) : IFinAppletLoadingPage(context) {

    /**
     * Declared before the fields below, because Kotlin runs initializers in order and their
     * lookups need the inflated views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.fin_applet_loading_page, this, true)
    }

    override val loadingLayout: View = findViewById<View>(R.id.fin_applet_loading_layout)!!

    override val failureLayout: View = findViewById<View>(R.id.fin_applet_failure_layout)!!

    override fun onLoadingFailure(title: String, message: String) {
        findViewById<TextView>(R.id.fin_applet_failure_title)!!.apply {
            text = title
            // An empty title is hidden, so no blank line is left above the message.
            visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.fin_applet_failure_message)!!.apply {
            text = message
            visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
