/*
 * Default IDyToast that shows a short Toast. It prefers the most recent activity from
 * AppActivityLifecycle as context and falls back to the application context from Utils when there
 * is none. Each shown toast is also passed to VdsAgent.showToast after show().
 */
package com.calnetor.common_utils.toast

import android.widget.Toast

import com.calnetor.common_utils.AppActivityLifecycle
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.inter.IDyToast
import com.growingio.android.sdk.autoburry.VdsAgent

class DyToastDefault : IDyToast {

    override fun toast(text: CharSequence?) {
        val activity = AppActivityLifecycle.getLastActivity()
        if (activity == null) {
            Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).apply {
                show()
                VdsAgent.showToast(this)
            }
        } else {
            // A finishing activity yields no toast at all, rather than a fallback to the app
            // context.
            if (!activity.isFinishing) {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).apply {
                    show()
                    VdsAgent.showToast(this)
                }
            }
        }
    }

    /**
     * Same branching as the text overload, using a string resource id.
     */
    override fun toast(resId: Int) {
        val activity = AppActivityLifecycle.getLastActivity()
        if (activity == null) {
            Toast.makeText(Utils.getContext(), resId, Toast.LENGTH_SHORT).apply {
                show()
                VdsAgent.showToast(this)
            }
        } else {
            if (!activity.isFinishing) {
                Toast.makeText(activity, resId, Toast.LENGTH_SHORT).apply {
                    show()
                    VdsAgent.showToast(this)
                }
            }
        }
    }
}
