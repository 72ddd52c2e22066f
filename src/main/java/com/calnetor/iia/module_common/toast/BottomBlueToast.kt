/*
 * Shows at most one clickable banner near the bottom of the latest activity's content view,
 * removed after 3.7 seconds or when tapped or closed. show() builds the view only while curToast
 * is null, adds it to android.R.id.content, and then writes the latest url, callback and text into
 * curToast. A ValueAnimator serves only as a timer: its start shows the view and its end hides and
 * detaches it. removeFromParent cancels that timer, detaches the view and clears curToast, so the
 * next show() builds a new one.
 */
package com.calnetor.iia.module_common.toast

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.ActivityLifecycle

class BottomBlueToast constructor(context: Context, var url: String, var extraBlock: (() -> Unit)? = null) : FrameLayout(context) {

    private var mAnimator: ValueAnimator? = null

    init {
        View.inflate(context, R.layout.common_toast_blue_bottom_cell, this)

        findViewById<View>(R.id.tv_right_top_close)?.setOnClickListener { removeFromParent() }
        findViewById<View>(R.id.tv_toast_content)?.setOnClickListener {
            try {
                // The toast is detached and curToast cleared before navigating, so any later
                // show() builds a new toast rather than updating this one.
                removeFromParent()
                ARouter.getInstance().build(Uri.parse(url)).navigation()
                extraBlock?.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        startAnimator()
    }

    fun setTxtContent(str: String?) {
        findViewById<TextView>(R.id.tv_toast_content)?.let {
            it.text = str
        }
    }

    /**
     * The animated 0..1 values are never read, since the animator only times the toast; the null
     * check keeps one listener on one animator.
     */
    private fun startAnimator() {
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f)
            mAnimator?.duration = 3700
            mAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    visibility = View.VISIBLE
                }
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                    removeFromParent()
                }
            })
        }
        mAnimator!!.start()
    }

    private fun removeFromParent() {
        mAnimator?.cancel()
        mAnimator = null
        val parent = this@BottomBlueToast.parent
        if (parent is ViewGroup) {
            parent.removeView(this@BottomBlueToast)
        }
        // Clearing the companion reference is what lets show() build a new toast; without it,
        // show() would keep updating a detached view.
        curToast = null
    }

    companion object {
        var curToast: BottomBlueToast? = null
        fun show(content: String, url: String, extraBlock: (() -> Unit)? = null) {
            try {
                // Only one toast exists at a time. While one is showing, a new call only replaces
                // its url, callback and text, and the 3.7 s timer keeps running.
                if (curToast == null) {
                    val activity = ActivityLifecycle.getLastActivity()
                    if (activity != null && !activity.isFinishing) {
                        val container = activity.findViewById<ViewGroup>(android.R.id.content)
                        curToast = BottomBlueToast(activity, url, extraBlock)
                        curToast?.let { toast ->
                            val layoutParams = LayoutParams(
                                    LayoutParams.MATCH_PARENT,
                                    LayoutParams.WRAP_CONTENT
                            )
                            toast.layoutParams = layoutParams
                            // Places the toast at 80% of the container's measured height, e.g.
                            // 2000 px gives y = 1600; an unmeasured container reports 0, which
                            // puts the toast at the top.
                            toast.y = container.measuredHeight * 0.8f
                            container.addView(toast)
                        }
                    }
                }
                curToast?.let {
                    it.url = url
                    it.extraBlock = extraBlock
                    it.setTxtContent(content)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
