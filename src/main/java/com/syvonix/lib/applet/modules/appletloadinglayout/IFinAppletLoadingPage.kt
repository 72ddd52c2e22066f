package com.syvonix.lib.applet.modules.appletloadinglayout

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * The page that covers the applet screen while the applet loads, and turns into the failure page
 * when it cannot start. A host's own loading page (named in its UI config) extends this and has a
 * public constructor taking a Context.
 */
abstract class IFinAppletLoadingPage(context: Context) : FrameLayout(context) {

    abstract val loadingLayout: View

    abstract val failureLayout: View

    abstract fun onLoadingFailure(title: String, message: String)
}
