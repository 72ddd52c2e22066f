/*
 * Shows at most one banner with a title and text below the top of the latest activity's content
 * view, removed after 3.3 seconds or when tapped anywhere on it. show() creates and adds the view
 * only while curToast is null, then writes the latest url, title and text into curToast, so
 * repeated calls while it is visible update it without restarting the timer. A ValueAnimator acts
 * only as a timer: its start shows the view and its end hides and detaches it through
 * removeFromParent, which also clears curToast.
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
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.ActivityLifecycle

class TopNotifyToast constructor(context: Context, var url: String) : FrameLayout(context) {

    private var mAnimator: ValueAnimator? = null

    init {
        View.inflate(context, R.layout.common_toast_white_top_notify, this)

        setOnClickListener {
            try {
                // Detaching first cancels the timer and clears curToast before ARouter opens the
                // parsed url; a malformed url or a failed navigation is only printed.
                removeFromParent()
                ARouter.getInstance().build(Uri.parse(url)).navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        startAnimator()
    }

    fun setTxtContent(str: String?) {
        findViewById<TextView>(R.id.tv_notify_content)?.let {
            it.text = str
        }
    }

    fun setTxtTitle(str: String?) {
        findViewById<TextView>(R.id.tv_notify_title)?.let {
            it.text = str
        }
    }

    private fun startAnimator() {
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f)
            // 3300 ms of display, 400 ms shorter than the bottom toast; the 0..1 values themselves
            // are never used.
            mAnimator?.duration = 3300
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
        val parent = this@TopNotifyToast.parent
        if (parent is ViewGroup) {
            parent.removeView(this@TopNotifyToast)
        }
        curToast = null
    }

    companion object {
        var curToast: TopNotifyToast? = null
        fun show(title: String, content: String, url: String) {
            try {
                if (curToast == null) {
                    // With no last activity, or one that is finishing, nothing is created and the
                    // whole call has no effect.
                    val activity = ActivityLifecycle.getLastActivity()
                    if (activity != null && !activity.isFinishing) {
                        val container = activity.findViewById<ViewGroup>(android.R.id.content)
                        curToast = TopNotifyToast(activity, url)
                        curToast?.let { toast ->
                            val layoutParams = LayoutParams(
                                    LayoutParams.MATCH_PARENT,
                                    LayoutParams.WRAP_CONTENT
                            )
                            toast.layoutParams = layoutParams
                            // y is set once here from ScreenUtils.dp2px(62f); later show() calls
                            // never move the toast.
                            toast.y = ScreenUtils.dp2px(62f).toFloat()
                            container.addView(toast)
                        }
                    }
                }
                curToast?.let {
                    it.url = url
                    it.setTxtContent(content)
                    it.setTxtTitle(title)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
