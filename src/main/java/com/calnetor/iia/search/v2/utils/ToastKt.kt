/*
 * Shows a toast, using the context from Utils and a short duration by default, and reports the
 * shown toast to VdsAgent.
 */
package com.calnetor.iia.search.v2.utils

import android.content.Context
import android.widget.Toast
import com.calnetor.common_utils.Utils
import com.growingio.android.sdk.autoburry.VdsAgent

fun toast(message: String, context: Context = Utils.getContext(), duration: Int = Toast.LENGTH_SHORT) {
    val toast = Toast.makeText(context, message, duration)
    toast.show()
    VdsAgent.showToast(toast)
}
