/*
 * Stacks a FrameLayout container above a centred ImageView indicator in a vertical LinearLayout.
 * The expanded flag is the only state. toggle flips it, show() puts the matching view in the
 * container and sets its height, the indicator turns 180 degrees when expanded, and the listener
 * receives the new state. Each view setter calls show() at once, so the setters work in any order.
 */
package com.calnetor.iia.stockmarket.common.drawer

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * A drawer that folds down: while collapsed, the container shows the collapsed view clipped to the
 * given height; a tap on the indicator (or on the container, when it is touchable) shows the
 * expanded view at full height, and another tap folds it back.
 */
class VerticalDrawerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val container = FrameLayout(context)
    private val indicator = ImageView(context)
    private var collapsedView: View? = null
    private var expandedView: View? = null
    private var collapsedHeight = 0
    private var expanded = false
    private var listener: ((Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = android.view.Gravity.CENTER_HORIZONTAL
        })
        indicator.setOnClickListener { toggle() }
    }

    fun setContainerTouchable(touchable: Boolean) {
        if (touchable) container.setOnClickListener { toggle() } else container.setOnClickListener(null)
        // setOnClickListener makes a view clickable even with a null listener, so clickable is set
        // back to the flag here; otherwise an untouchable container would still take taps.
        container.isClickable = touchable
    }

    fun setCollapsedView(view: View?, height: Int) {
        collapsedView = view
        collapsedHeight = height
        show()
    }

    fun setExpandedView(view: View?) {
        expandedView = view
        show()
    }

    fun setIndicator(drawable: Drawable?, width: Int, height: Int) {
        indicator.setImageDrawable(drawable)
        indicator.layoutParams = (indicator.layoutParams as LayoutParams).apply {
            this.width = width
            this.height = height
        }
        // Keeps the new drawable's rotation in step with the state when the indicator is replaced
        // while expanded.
        indicator.rotation = if (expanded) 180f else 0f
    }

    fun setDrawerStateChangedListener(listener: ((expanded: Boolean) -> Unit)?) {
        this.listener = listener
    }

    fun isExpanded() = expanded

    private fun toggle() {
        expanded = !expanded
        show()
        indicator.rotation = if (expanded) 180f else 0f
        listener?.invoke(expanded)
    }

    private fun show() {
        // Falls back from the wanted view to the collapsed view, then to the expanded view, and
        // returns unchanged if neither is set. With only an expanded view set, it also serves the
        // collapsed state and is clipped to collapsedHeight.
        val view = (if (expanded) expandedView else collapsedView) ?: collapsedView ?: expandedView ?: return
        // A view can have only one parent, so it is detached from any other parent first; the
        // check skips the remove and re-add when the view is already shown.
        if (view.parent !== container) {
            (view.parent as? ViewGroup)?.removeView(view)
            container.removeAllViews()
            container.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
        container.layoutParams = (container.layoutParams as LayoutParams).apply {
            // A collapsedHeight of 0 or less means no clipping, so setCollapsedView(v, 0) shows v
            // at full height even when collapsed.
            height = if (expanded || collapsedHeight <= 0) LayoutParams.WRAP_CONTENT else collapsedHeight
        }
    }
}
