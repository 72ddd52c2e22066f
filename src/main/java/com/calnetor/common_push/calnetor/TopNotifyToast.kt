/*
 * Shows an in-app banner for a pushed message, placed near the top of an activity's content view.
 * The companion keeps at most one banner in curToast. show removes that banner when it belongs to
 * another activity, otherwise reuses it, creates and attaches one if none exists, and then
 * refreshes url, title and content. A new banner starts a 3600 ms timer; when it ends or the user
 * taps, removeFromParent detaches the view and clears curToast. A tap also routes to the url
 * through ARouter and posts a NotificationInsideEvent on the bus.
 */
package com.calnetor.common_push.calnetor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_push.R
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.irr.rrp_api.notification.event.NotificationInsideEvent
import com.growingio.android.sdk.autoburry.VdsAgent

class TopNotifyToast constructor(context: Context, url: String) : FrameLayout(context) {

    private var mAnimator: ValueAnimator? = null
    /**
     * Replaced by show when the banner is reused, and read only when the banner is tapped.
     */
    var url: String


    companion object {
        var curToast: TopNotifyToast? = null

        fun show(activity: Activity, title: String, content: String, url: String) {
            try {
                // Identity check: a banner attached to a different activity is detached so a new
                // one can be built for this activity.
                if (curToast != null && curToast?.context !== activity) {
                    curToast?.removeFromParent()
                }
                // A finishing activity gets no banner; curToast stays null, so the updates below
                // do nothing. A reused banner keeps its running timer.
                if (curToast == null && !activity.isFinishing) {
                    val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
                    curToast = TopNotifyToast(activity, url)
                    val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                    curToast?.layoutParams = params
                    // Shifts the banner 48dp down from the top of the content view.
                    curToast?.y = ScreenUtils.dp2px(48f).toFloat()
                    contentView?.addView(curToast)
                }
                curToast?.url = url
                curToast?.setTxtContent(content)
                curToast?.setTxtTitle(title)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    init {
        this.url = url
        inflate(context, R.layout.push_toast_white_top_notify, this)

        setOnClickListener {
            try {
                removeFromParent()
                val uri = Uri.parse(this.url)
                ARouter.getInstance().build(uri).navigation()

                val title = findViewById<TextView>(R.id.tv_notify_title)?.text as String? ?: ""
                val content = findViewById<TextView>(R.id.tv_notify_content)?.text as String? ?: ""
                // The event is built from the texts currently shown and the url current at tap
                // time.
                BusManager.getBus().post(NotificationInsideEvent(title, content, this.url, null))

            } catch (ex: Exception) {
                ex.printStackTrace()
            }


        }
        startAnimator()
    }

    fun setTxtContent(str: String?) {
        findViewById<TextView>(R.id.tv_notify_content)?.text = str
    }

    fun setTxtTitle(str: String?) {
        findViewById<TextView>(R.id.tv_notify_title)?.text = str
    }


    private fun startAnimator() {
        if (mAnimator == null) {
            // The listener does the work here, not the animated value: it makes the banner visible
            // at start and detaches it after 3600 ms.
            mAnimator = ValueAnimator.ofFloat(0f, 5f).apply {
                setDuration(3600)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        visibility = VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        visibility = GONE
                        removeFromParent()

                    }
                })
            }
        }
        mAnimator!!.start()
    }


    private fun removeFromParent() {
        mAnimator?.cancel()
        mAnimator = null
        (parent as? ViewGroup)?.removeView(this)
        // Clearing the shared reference lets the next show build and attach a fresh banner.
        curToast = null
    }

}
