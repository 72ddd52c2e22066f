/*
 * Shows a short toast of a string resource in the given context.
 */
package com.syvonix.lib.applet.extensions.utils

import android.content.Context
import android.widget.Toast

object DisplayUtils {

    @JvmStatic
    fun showToast(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
