package com.calnetor.iia.stockmarket.common.drawer

import android.animation.ValueAnimator
import android.view.View

/**
 * Moves one view's width to a new value with a short animation (the volume bars of the
 * quotations list).
 */
class ViewAnimFactory {

    private var view: View? = null
    private var animator: ValueAnimator? = null

    fun setView(view: View?) {
        this.view = view
    }

    fun setWidth(width: Int) {
        val target = view ?: return
        val params = target.layoutParams ?: return
        animator?.cancel()
        val from = if (params.width > 0) params.width else 0
        animator = ValueAnimator.ofInt(from, width).apply {
            duration = 200
            addUpdateListener {
                params.width = it.animatedValue as Int
                target.layoutParams = params
            }
            start()
        }
    }
}
