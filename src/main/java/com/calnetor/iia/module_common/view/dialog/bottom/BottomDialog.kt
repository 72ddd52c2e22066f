/*
 * Builds a bottom-anchored dialog whose content slides up and fades in when shown and slides down
 * and fades out before it really closes. The setContentView overrides record the content view, and
 * both animations run on that view. onCreate sizes the window to the shorter screen side and
 * centres it at the bottom. dismiss only starts the slide-down. The real dismiss happens later,
 * from the animation's end callback, and isAnimating blocks further dismiss calls while the
 * slide-down is running.
 */
package com.calnetor.iia.module_common.view.dialog.bottom

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.annotation.LayoutRes

import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.R
import com.growingio.android.sdk.autoburry.VdsAgent

class BottomDialog(context: Context) : Dialog(context, R.style.BottomDialog) {

    /**
     * Set by every setContentView override and returned by getContentView. It stays null until one
     * of them is called, and in that case neither animation runs.
     */
    private var currentContentView: View? = null
    /**
     * True from the start of the slide-down until it ends. While it is set, dismiss returns at
     * once, so a second tap cannot start another slide.
     */
    private var isAnimating = false

    /**
     * Both callbacks are empty by default. show invokes this one after starting the slide-up.
     */
    var onBottomDialogShowListener = {}
    /**
     * dismiss invokes this when the slide-down starts, before the window is actually removed.
     */
    var onBottomDialogDismissListener = {}

    fun getContentView(): View? {
        return currentContentView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            // Zeroing the decor padding lets the content fill the full window width set below.
            it.decorView.setPadding(0, 0, 0, 0)
            val lp: WindowManager.LayoutParams = it.attributes
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            // Example: a 1080x2340 portrait screen gives a width of 1080, and the same screen in
            // landscape (2340x1080) also gives 1080.
            val width = ScreenUtils.getScreenWidth(context).toInt()
            val height = ScreenUtils.getScreenHeight(context).toInt()
            // 宽度取屏幕较短的一边
            lp.width = if (width < height) width else height
            it.attributes = lp
        }
        setCanceledOnTouchOutside(true)
    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        // Inflating with a null parent means the layout_ attributes on the layout's root are not
        // applied.
        val contentView: View = LayoutInflater.from(context).inflate(layoutResID, null)
        currentContentView = contentView
        super.setContentView(contentView)
    }

    override fun setContentView(view: View) {
        currentContentView = view
        super.setContentView(view)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        currentContentView = view
        super.setContentView(view, params)
    }

    /**
     * 动画弹出
     */
    private fun animateUp() {
        currentContentView?.let {
            // Y moves from 1 (one full own height below its place) to 0, so the view rises into
            // place while alpha goes from 0 to 1. AnimationSet(true) makes both parts share the
            // decelerate interpolator.
            val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
            )
            val animationSet = AnimationSet(true)
            animationSet.addAnimation(translateAnimation)
            val alphaAnimation = AlphaAnimation(0F, 1F)
            animationSet.addAnimation(alphaAnimation)
            animationSet.interpolator = DecelerateInterpolator()

            animationSet.duration = ANIMATION_DURATION
            // fillAfter keeps the view at its final frame once the 200 ms run ends.
            animationSet.fillAfter = true
            it.startAnimation(animationSet)
        }
    }

    private fun animateDown() {
        currentContentView?.let {
            val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
            )
            val animationSet = AnimationSet(true)
            animationSet.addAnimation(translateAnimation)
            val alphaAnimation = AlphaAnimation(1F, 0F)
            animationSet.addAnimation(alphaAnimation)
            animationSet.interpolator = DecelerateInterpolator()
            animationSet.duration = ANIMATION_DURATION
            animationSet.fillAfter = true
            // This listener is what turns the finished slide-down into a real dismiss.
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    isAnimating = false
                    // Posting to the view's queue runs the real dismiss after this callback
                    // returns, not inside it. Any exception is printed, not rethrown.
                    it.post {
                        try {
                            superDismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            it.startAnimation(animationSet)
        }
    }

    override fun show() {
        // The window is shown first, so the content is attached before the slide-up starts on it.
        super.show()
        VdsAgent.showDialog(this)
        animateUp()
        onBottomDialogShowListener.invoke()
    }

    override fun dismiss() {
        if (isAnimating) return
        // 显示收起动画
        animateDown()
        onBottomDialogDismissListener.invoke()
    }

    /**
     * 动画结束后真正的dismiss
     */
    private fun superDismiss() {
        // Calls Dialog.dismiss directly, bypassing the animated override. Only the slide-down's
        // end callback reaches it.
        super.dismiss()
    }

    companion object {
        /**
         * Length in milliseconds shared by the slide-up and the slide-down.
         */
        private const val ANIMATION_DURATION = 200L
    }

}
