package com.syvonix.lib.applet.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object ViewUtils2 {

    /**
     * Hides the keyboard from the view given, or else from the screen's focused view.
     */
    @JvmStatic
    fun hideSoftInput(activity: Activity, view: View?) {
        val target = view ?: activity.currentFocus ?: activity.window?.decorView ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(target.windowToken, 0)
    }
}
