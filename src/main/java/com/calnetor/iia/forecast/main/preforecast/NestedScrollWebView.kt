/*
 * Makes a WebView act as a vertical nested-scrolling child, so that an enclosing parent can scroll
 * along with the page. On a finger move, the parent is offered the delta first, the adjusted copy
 * of the event is then scrolled by the WebView itself, and the part left unconsumed is reported
 * back. On release, the tracked velocity starts an OverScroller fling, and computeScroll steps it
 * each frame and dispatches its deltas as non-touch nested scrolls. Every NestedScrollingChild2
 * call is delegated to one NestedScrollingChildHelper, and mLastMotionY and mLastScrollerY carry
 * the previous positions between events and frames.
 */
package com.calnetor.iia.forecast.main.preforecast

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.OverScroller

import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

import com.calnetor.iia.module_common.base.webview.BaseWebView

import kotlin.math.abs

class NestedScrollWebView : BaseWebView, NestedScrollingChild2 {

    /**
     * Lazy, so that the isNestedScrollingEnabled setter called from initView during construction
     * can already reach it.
     */
    private val mChildHelper by lazy { NestedScrollingChildHelper(this) }

    /**
     * Used only for flings started by fling().
     */
    private val mScroller by lazy { OverScroller(context) }

    /**
     * Screen Y (rawY) of the previous touch event, truncated to whole pixels.
     */
    private var mLastMotionY = 0
    /**
     * Reused out-arrays for the nested dispatch calls; index 1 holds the vertical amount.
     */
    private val mScrollConsumed = IntArray(2)
    private val mScrollOffset = IntArray(2)

    private var mMinimumVelocity = 0
    private var mMaximumVelocity = 0

    private var mVelocityTracker: VelocityTracker? = null

    /**
     * Scroller Y at the previous computeScroll step, so each frame dispatches only the change
     * since then; it is reset to 0 when the fling ends.
     */
    private var mLastScrollerY = 0

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        isNestedScrollingEnabled = true
        val configuration = ViewConfiguration.get(context)
        mMinimumVelocity = configuration.scaledMinimumFlingVelocity
        mMaximumVelocity = configuration.scaledMaximumFlingVelocity
    }

    private fun initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
    }

    private fun recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker?.recycle()
            mVelocityTracker = null
        }
    }

    private fun fling(velocityY: Int) {
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
        // The Y bounds are the full Int range, so the content edges never stop the fling; it ends
        // only when the velocity decays.
        mScroller.fling(
            scrollX,
            scrollY,
            0,
            velocityY,
            0,
            0,
            Int.MIN_VALUE,
            Int.MAX_VALUE,
            0,
            0
        )
        // The scroller starts at scrollY, so the first frame's delta is measured from the current
        // position.
        mLastScrollerY = scrollY
        ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun computeScroll() {
        super.computeScroll()
        if (mScroller.computeScrollOffset()) {
            val currY = mScroller.currY
            val dy = currY - mLastScrollerY
            if (dy != 0) {
                // At the top the whole delta goes to the parent unconsumed
                var consumedPreNested = dy
                var consumedSelf = 0
                val oldY = scrollY
                // Example: scrollY 30 and a fling step of -50 give finalY -20, so 30 is counted as
                // consumed by this view and -20 is passed to the parent as unconsumed.
                if (oldY != 0) {
                    consumedPreNested = 0
                    consumedSelf = dy
                    val finalY = oldY + dy

                    if (finalY < 0) {
                        consumedSelf = -oldY
                        consumedPreNested = finalY
                    }
                }
                dispatchNestedScroll(
                    0,
                    consumedSelf,
                    0,
                    consumedPreNested,
                    null, ViewCompat.TYPE_NON_TOUCH
                )
            }
            mLastScrollerY = currY
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            // Closes the non-touch nested scroll opened in fling once the scroller is done.
            if (hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
                stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
            }
            mLastScrollerY = 0
        }
    }

    /**
     * The overrides below route the flag and all dispatches through the helper, instead of View's
     * own nested-scroll handling.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        mChildHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return mChildHelper.isNestedScrollingEnabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return mChildHelper.startNestedScroll(axes)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return mChildHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll() {
        mChildHelper.stopNestedScroll()
    }

    override fun stopNestedScroll(type: Int) {
        mChildHelper.stopNestedScroll(type)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return mChildHelper.hasNestedScrollingParent()
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return mChildHelper.hasNestedScrollingParent(type)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return mChildHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow
        )
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return mChildHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        )
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        initVelocityTrackerIfNotExists()
        // All processing uses a copy, so offsetLocation never changes the caller's event; every
        // path recycles the copy.
        val eventCopy = MotionEvent.obtain(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // rawY is in screen coordinates, so the parent moving this view while it scrolls
                // does not change the measured deltas.
                mLastMotionY = event.rawY.toInt()
                //开始嵌套滚动 通知父类View (和父类View之间可能存在多层View 我需要跟离我最近的那个View交互)
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                mVelocityTracker?.addMovement(eventCopy)
                // A touch-down stops any fling still running.
                mScroller.computeScrollOffset()
                if (!mScroller.isFinished) {
                    mScroller.abortAnimation()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val rawY = event.rawY
                // Positive when the finger moves up: a last Y of 500 and a current Y of 480 give
                // 20.
                val deltaY = mLastMotionY - rawY
                val y = deltaY.toInt()
                // The parent may consume part of the delta first, and the copy is then shifted by
                // the amount it took.
                if (dispatchNestedPreScroll(0, y, mScrollConsumed, mScrollOffset)) {
                    eventCopy.offsetLocation(0F, mScrollConsumed[1].toFloat())
                }
                mLastMotionY = rawY.toInt()
                val oldY = scrollY
                // At the top the whole delta is unconsumed; below the top, only an overshoot past
                // the top is unconsumed. For example, scrollY 10 and a delta of -25 give -15, and
                // the copy is shifted by 15.
                val unConsumedY = if (oldY == 0) {
                    deltaY
                } else {
                    val finalY = oldY + deltaY
                    if (finalY < 0) {
                        val consumedY = finalY
                        eventCopy.offsetLocation(0f, -consumedY)
                        finalY
                    } else {
                        0F
                    }
                }
                mVelocityTracker?.addMovement(eventCopy)
                val result = super.onTouchEvent(eventCopy)
                val dyUnConsumed = unConsumedY.toInt()
                // Consumed is the delta minus the unconsumed part; MOVE returns here, so the super
                // call at the end runs only for the other actions.
                dispatchNestedScroll(0, y - dyUnConsumed, 0, dyUnConsumed, mScrollOffset)
                eventCopy.recycle()
                return result
            }
            MotionEvent.ACTION_UP -> {
                // Velocity is in pixels per second, capped at the system maximum; it is negated
                // because a finger moving up yields a negative velocity but a positive scroll.
                mVelocityTracker?.computeCurrentVelocity(1000, mMaximumVelocity.toFloat())
                val yVelocity = mVelocityTracker?.yVelocity ?: 0F
                if (abs(yVelocity) > mMinimumVelocity) {
                    fling(-yVelocity.toInt())
                }
                stopNestedScroll()
            }
            MotionEvent.ACTION_CANCEL -> {
                // CANCEL ends the nested scroll and frees the tracker; UP only ends the nested scroll.
                stopNestedScroll()
                recycleVelocityTracker()
            }
        }
        // DOWN, UP, CANCEL and all other actions reach the WebView through the same copy.
        val handled = super.onTouchEvent(eventCopy)
        eventCopy.recycle()
        return handled
    }
}
