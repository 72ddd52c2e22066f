/*
 * Shows a floating icon with an optional close button, and slides it two-thirds of its width to
 * the right while a bound scroll container moves, then slides it back once scrolling stops. A
 * RecyclerView is followed through its scroll-state callbacks. Any other view is followed through
 * touch events: on ACTION_UP a main-looper handler polls scrollY every 5 ms until two reads match.
 * Both paths call startHideFloat/stopHideFloat with byTimer false, which records the wanted
 * direction in hidingFlag. While a slide is running, a one-second RxJava timer retries with
 * byTimer true, and hidedFlag and animationFlag change only in the animation callbacks or when a
 * slide starts.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.calnetor.iia.stockmarket.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class DiagnoseFloatView(ctx: Context, attr: AttributeSet?) : FrameLayout(ctx, attr) {
    private var iconDrawable: Drawable? = null
    /**
     * Read from the dfv_close_enable attribute, default true; when false the close button is GONE
     * and gets no listener.
     */
    private var closeEnable = true
    var closeBlock : (() -> Unit)? = null
    var confirmBlock: (() -> Unit)? = null
    /**
     * Set by dismiss; once true, the scroll listeners, scrollCheck and both do* methods do
     * nothing.
     */
    var isDismiss = false
    /**
     * True after a slide-out has finished; doStartHideFloat runs only when false, doStopHideFloat
     * only when true.
     */
    private var hidedFlag = false
    /**
     * True from the start of a slide until its end callback; while set, hide and show requests are
     * deferred by a one-second timer.
     */
    private var animationFlag = false
    /**
     * Last requested direction (true means hide); a timer retry proceeds only if this still
     * matches, so a request overtaken by a newer one is dropped.
     */
    private var hidingFlag = false

    /**
     * scrollY from the previous poll, compared with the next read to detect that scrolling has
     * settled.
     */
    private var lastY = 0
    /**
     * Message code for polling messages, so dismiss can remove any still pending.
     */
    private var touchEventId = -9983761

    init {
        var root = inflate(ctx, R.layout.stock_diagnose_float_layout, this)
        // Attributes must be read before initView, which uses iconDrawable and closeEnable.
        initAttribute(attr)
        initView(root)

    }

    private fun initAttribute(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.DiagnoseFloatView).run {
            iconDrawable = getDrawable(R.styleable.DiagnoseFloatView_dfv_icon)
            closeEnable = getBoolean(R.styleable.DiagnoseFloatView_dfv_close_enable,true)
            recycle()
        }
    }

    private fun initView(root: View) {
        root.findViewById<AppCompatImageView>(R.id.stock_iv_float_icon).also {
            it.setImageDrawable(iconDrawable)
            it.setOnClickListener {
                confirmBlock?.invoke()
            }
        }
        root.findViewById<AppCompatImageView>(R.id.stock_iv_float_close_btn).also{
            if (closeEnable) {
                it.setOnClickListener {
                    closeBlock?.invoke()
                }
            }
            it.visibility = if (closeEnable) View.VISIBLE else View.GONE
        }
    }

    // Polls the scroll position until it stops changing, then shows the float again
    inner class CummulativeHandler(looper: Looper) : Handler(looper) {
        /**
         * Example: after ACTION_UP, reads of 300, 340 and 340 give start, start, then stop; each
         * read is compared with the previous one and then stored in lastY.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val scrollView = msg.obj as View
            val scrollY = scrollView.scrollY
            if (lastY == scrollY) {
                stopHideFloat(false)
            } else {
                startHideFloat(false)
                this.sendMessageDelayed(this.obtainMessage(touchEventId, scrollView), 5)
            }
            lastY = scrollY
        }
    }

    /**
     * Bound to the main looper so scrollY reads and the animations it triggers run on the UI
     * thread.
     */
    private val handler = CummulativeHandler(Looper.getMainLooper())

    fun bindScrollView(scrollView: View?) {
        when (scrollView) {
            is RecyclerView -> {
                addListenerWithRecycler(scrollView)
            }
            null -> {}
            else -> {
                addListenerWithScroll(scrollView)
            }
        }
    }

    private fun addListenerWithRecycler(recycler: RecyclerView) {
        recycler.addOnScrollListener(object :RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!isDismiss) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        stopHideFloat(false)
                    } else {
                        startHideFloat(false)
                    }
                }
            }
        })
    }

    private fun addListenerWithScroll(scrollView: View) {
        // setOnTouchListener replaces any touch listener already set on this view; returning false
        // leaves the event unconsumed so the view still scrolls.
        scrollView.setOnTouchListener { scrollView, event ->
            scrollCheck(scrollView, event)
            return@setOnTouchListener false
        }
    }

    fun scrollCheck(scrollView: View, event: MotionEvent) {
        if (!isDismiss) {
            when (event.action) {
                // Only finger lift starts polling, so motion that continues after release is
                // followed until it stops.
                MotionEvent.ACTION_UP -> {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scrollView), 5)
                }
            }
        }
    }

    /**
     * With byTimer false, records show as the wanted state, then shows at once or retries after
     * one second if a slide is running. With byTimer true it acts only if no hide was requested
     * since. Example: scrolling stops 200 ms into a 500 ms slide-out, so the retry one second
     * later finds the slide finished and slides back.
     */
    fun stopHideFloat(byTimer: Boolean) {
        if (byTimer) {
            if (!hidingFlag) {
                if (animationFlag) {
                    Observable.timer(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext {
                                stopHideFloat(true)
                            }
                            .subscribe()
                } else {
                    doStopHideFloat()
                }
            }
        } else {
            hidingFlag = false
            if (animationFlag) {
                Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            stopHideFloat(true)
                        }
                        .subscribe()
            } else {
                doStopHideFloat()
            }

        }
    }

    /**
     * Mirror of stopHideFloat for hiding: a request made during a slide is retried every second
     * until the slide ends, and is dropped if a show request arrives first.
     */
    fun startHideFloat(byTimer: Boolean) {
        if (byTimer) {
            if (hidingFlag) {
                if (animationFlag) {
                    Observable.timer(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext {
                                startHideFloat(true)
                            }
                            .subscribe()
                } else {
                    doStartHideFloat()
                }
            }
        } else {
            hidingFlag = true
            if (animationFlag) {
                Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            startHideFloat(true)
                        }
                        .subscribe()
            } else {
                doStartHideFloat()
            }
        }
    }

    private fun doStopHideFloat() {
        // animationFlag is set before the slide starts, so requests that arrive during it are
        // deferred.
        if (!isDismiss && hidedFlag) {
            animationFlag = true
            // Slide distance is two-thirds of the current width; a 90 px wide view moves 60 px.
            stopPositionAnimation(this@DiagnoseFloatView, width * 2f/3, 0f)
        }
    }

    private fun doStartHideFloat() {
        if (!isDismiss && !hidedFlag) {
            animationFlag = true
            startPositionAnimation(this@DiagnoseFloatView, width * 2f/3, 0f)
        }
    }

    private fun stopPositionAnimation(view: View, xPosition: Float, yPosition: Float) {
        val trans = TranslateAnimation(
                0f,
                -xPosition,
                0f,
                -yPosition)
        // The target position is fixed before the animation runs; the end callback moves view.x
        // there, so the layout position matches where the animation ended.
        val tempx = view.x - xPosition
        val tempy = view.y - yPosition

        trans.interpolator = LinearInterpolator()
        trans.isFillEnabled = true
        trans.duration = 500
        trans.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                view.x = tempx
                view.y = tempy
                // Clearing animationFlag here lets pending timer retries act on their next tick.
                hidedFlag = false
                animationFlag = false
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        view.startAnimation(trans)
    }

    private fun startPositionAnimation(view: View?, xPosition: Float, yPosition: Float) {
        // Does nothing when view is null.
        view?.run {
            val trans = TranslateAnimation(
                    0f,
                    xPosition,
                    0f,
                    yPosition)
            val tempx: Float = view.x + xPosition
            val tempy : Float = view.y + yPosition
            trans.duration = 500
            trans.interpolator = LinearInterpolator()
            trans.isFillEnabled = true
            trans.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    view.x = tempx
                    view.y = tempy
                    // Marks the view as hidden so that only doStopHideFloat can move it next.
                    hidedFlag = true
                    animationFlag = false
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
            view.startAnimation(trans)
        }
    }

    fun dismiss() {
        // Timers already scheduled still fire, but the isDismiss checks in the do* methods stop
        // any further slide.
        isDismiss = true
        visibility = View.GONE
        handler.removeMessages(touchEventId)
    }
}
