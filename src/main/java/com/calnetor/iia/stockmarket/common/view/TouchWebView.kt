package com.calnetor.iia.stockmarket.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView

/**
 * The app's web view whose page can be kept from moving: with movement off, drags and pinches are
 * not handed to the page (taps still are), so an embedded page does not take gestures from the
 * page around it.
 */
class TouchWebView : BaseX5WebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var moveEnable = true

    fun setMoveEnable(enable: Boolean) {
        moveEnable = enable
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!moveEnable && event.actionMasked == MotionEvent.ACTION_MOVE) {
            return true
        }
        return super.onTouchEvent(event)
    }
}
