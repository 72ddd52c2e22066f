/*
 * NestedScrollView whose scrolling can be switched off, first from the lnsv_scrollable XML
 * attribute (default true) and later through setScrollingEnabled. When disabled, both touch
 * handling and interception return false, so the view neither scrolls by touch nor takes touch
 * streams away from its children.
 */
package com.calnetor.common_view.scrollview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

import com.calnetor.common_view.R

class LockableNestedScrollView : NestedScrollView {

    private var scrollable = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.apply {
            val a = obtainStyledAttributes(attrs, R.styleable.LockableNestedScrollView)
            scrollable = a.getBoolean(R.styleable.LockableNestedScrollView_lnsv_scrollable, true)
            // The TypedArray is recycled right after the single value is read.
            a.recycle()
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollable) {
            super.onTouchEvent(ev)
        } else false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollable) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    fun setScrollingEnabled(enabled: Boolean) {
        scrollable = enabled
    }
}
