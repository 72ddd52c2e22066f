/*
 * Hosts a page that follows the finger to the right when a drag starts near its left edge. On
 * release the page either snaps back or counts as a swipe back. onInterceptTouchEvent decides at
 * touch down whether to take the gesture; onTouchEvent then moves the content view. On release it
 * asks the intercept callback first and tells the listeners only otherwise.
 */
package com.syvonix.lib.applet.modules.swipeback

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Holds a page that can be swiped away to the right from the left edge. Listeners hear when a
 * swipe takes the page away; an intercept callback can take the gesture instead (e.g. to go back
 * in a web page).
 */
open class SwipeBackContainer(context: Context) : FrameLayout(context) {

    interface SwipeBackInterceptCallback {
        fun shouldIntercept(): Boolean
        fun onIntercept()
    }

    interface SwipeListener {
        fun onSwipedBack()
    }

    private var interceptCallback: SwipeBackInterceptCallback? = null
    private val listeners = ArrayList<SwipeListener>()
    private var enableGesture = true
    private var contentView: View? = null
    private var downX = 0f
    private var swiping = false
    /**
     * Width of the start zone is twice the system edge slop, so a slop of 12 gives 24 px, and it
     * is never below 2 px.
     */
    private val edge = ViewConfiguration.get(context).scaledEdgeSlop.coerceAtLeast(1) * 2

    fun setSwipeBackInterceptCallback(callback: SwipeBackInterceptCallback) {
        interceptCallback = callback
    }

    fun setContentView(view: View) {
        if (view.parent !== this) {
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        contentView = view
    }

    fun addSwipeListener(listener: SwipeListener) {
        listeners.add(listener)
    }

    fun removeSwipeListener(listener: SwipeListener?) {
        listeners.remove(listener)
    }

    open fun setEnableGesture(enable: Boolean) {
        enableGesture = enable
    }

    open fun canSwipeBack(): Boolean = enableGesture

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = event.x
            // Decided once per gesture; from then on every event of the gesture is intercepted and
            // children no longer see it.
            swiping = canSwipeBack() && event.x <= edge
        }
        return swiping || super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swiping) {
            return super.onTouchEvent(event)
        }
        // Without a content view, the gesture is dropped.
        val content = contentView ?: return false
        when (event.actionMasked) {
            // A drag to the left of the start point is clamped to 0, so the page never moves left.
            MotionEvent.ACTION_MOVE -> content.translationX = (event.x - downX).coerceAtLeast(0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                swiping = false
                // Going past a third of the width counts as a swipe back, so a width of 1080 needs
                // more than 360 px. Either way the page snaps back to 0.
                if (content.translationX > width / 3f) {
                    content.translationX = 0f
                    val callback = interceptCallback
                    if (callback != null && callback.shouldIntercept()) {
                        callback.onIntercept()
                    } else {
                        // Iterates over a copy, so listeners may remove themselves while being
                        // called.
                        listeners.toList().forEach { it.onSwipedBack() }
                    }
                } else {
                    content.translationX = 0f
                }
            }
        }
        return true
    }
}
