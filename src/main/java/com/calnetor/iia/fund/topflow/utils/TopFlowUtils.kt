/*
 * Holds two helpers shared by the top-flow widgets: one picks a color resource by the sign of a
 * change percentage, the other shows a text bubble next to a view.
 */
package com.calnetor.iia.fund.topflow.utils

import android.view.View

import com.calnetor.iia.fund.R
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView

object TopFlowUtils {

    /**
     * Returns a resource id, not a resolved color. For example, 1.5 gives color_R7, -0.3 gives
     * color_G3, and 0.0, null or NaN give color_H22.
     */
    fun getColorByChgPct(chgPct: Double?): Int {
        return when {
            chgPct == null -> null
            chgPct > 0 -> R.color.color_R7
            chgPct < 0 -> R.color.color_G3
            else -> R.color.color_H22
        } ?: R.color.color_H22
    }

    fun showBriefBubble(promptStr: String, anchorView: View) {
        SimpleTextBubbleView.Builder(anchorView.context, anchorView)
                .setContent(promptStr)
                .show()
    }
}
