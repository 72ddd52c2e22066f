package com.calnetor.iia.module_common.floating

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A floating view that the finger drags around its parent and that snaps to the nearer side edge
 * when let go (the magnet). A touch that barely moves is handed to [onClick] whole.
 */
abstract class BaseMagnetView : FrameLayout {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        isClickable = true
        initView()
    }

    abstract fun initView()

    abstract fun onClick(event: MotionEvent)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downX = x
                downY = y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragging = true
                    x = downX + dx
                    y = downY + dy
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    moveToEdge()
                } else {
                    onClick(event)
                }
            }
        }
        return true
    }

    /**
     * Slides to the left or right edge of the parent, whichever is nearer, keeping inside it
     * vertically.
     */
    fun moveToEdge() {
        val parent = parent as? View ?: return
        // Layout margins and gravity place the view; translation moves it from there.
        val toLeft = x + width / 2f < parent.width / 2f
        val targetX = if (toLeft) 0f else (parent.width - width).toFloat()
        val targetY = y.coerceIn(0f, (parent.height - height).coerceAtLeast(0).toFloat())
        animate().x(targetX).y(targetY).setDuration(200L).start()
    }
}
