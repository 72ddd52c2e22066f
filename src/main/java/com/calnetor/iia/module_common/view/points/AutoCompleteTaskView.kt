/*
 * Shows an icon inside a circular progress ring and reports when the ring finishes filling. The
 * constructor reads the XML attributes into the public fields, inflates the layout, then applies
 * those fields to the child views. startTask animates the ring to 100 over actDuration. A listener
 * on the progress view invokes completeTaskAction only if that animation ends without being
 * cancelled. pauseTask and cancelTask cancel the running animation, so the callback is suppressed.
 */
package com.calnetor.iia.module_common.view.points

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.widget.progress.CircularProgressView
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.view.ShadowLayout

/**
 * Auto ：普通任务————固定时长，进度条n秒走完，可取消
 * Action ：用户行为——控件隐藏
 * Browse ：静态浏览——控件显示
 */
class AutoCompleteTaskView : FrameLayout {
    /**
     * Compared against actMode in setMode; any other value, including MODE_AUTO, leaves visibility
     * unchanged.
     */
    companion object {
        private const val MODE_AUTO: Int = 0
        private const val MODE_ACTION: Int = 1
        private const val MODE_BROWSE: Int = 2
    }

    //进度条动画时长
    var actDuration: Long = 0
    //控件的背景
    var actIconResource: Drawable? = null
    //用户操作类型
    var actMode: Int = MODE_AUTO
    //宽度
    var actWidth: Int = ScreenUtils.dp2px(50f)
    //进度条的宽度
    var actProgressBgWidth: Int = ScreenUtils.dp2px(7f)
    var actProgressWidth: Int = ScreenUtils.dp2px(5f)
    /**
     * Holds the larger of the two stroke widths and is used as the icon's margin on every side, so
     * the icon sits inside the ring; with the defaults of 7dp and 5dp it is 7dp.
     */
    var innerPadding: Int = 0

    private lateinit var mView: View
    private lateinit var progressView: CircularProgressView
    private lateinit var imageView: AppCompatImageView
    private lateinit var imageParent: ShadowLayout
    //完成「行为」后的操作
    var completeTaskAction: (() -> Unit)? = null

    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        // Parsing must come before inflation and initView, because initView applies these fields
        // to the children.
        parseAttrs(ctx, attrs)
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // mView is this view itself.
        mView = LayoutInflater.from(ctx).inflate(R.layout.common_auto_complete_task_layout, this)
        initView(ctx)
    }

    private fun parseAttrs(ctx: Context, attrs: AttributeSet?) {
        val array = ctx.obtainStyledAttributes(attrs, R.styleable.AutoCompleteTask)
        try {
            actIconResource = array.getDrawable(R.styleable.AutoCompleteTask_act_icon)
            // The attribute is in seconds and is stored in milliseconds, so a value of 3 gives
            // 3000; if the attribute is absent, the duration is 0.
            actDuration = array.getInt(R.styleable.AutoCompleteTask_act_duration, 0).toLong() * 1000
            actMode = array.getInt(R.styleable.AutoCompleteTask_act_mode, MODE_AUTO)
            actWidth = array.getDimensionPixelSize(
                    R.styleable.AutoCompleteTask_act_width, ScreenUtils.dp2px(50f))
            actProgressBgWidth = array.getDimensionPixelSize(
                    R.styleable.AutoCompleteTask_act_progress_bg_width, ScreenUtils.dp2px(7f))
            actProgressWidth = array.getDimensionPixelSize(
                    R.styleable.AutoCompleteTask_act_progress_width, ScreenUtils.dp2px(5f))
            innerPadding = actProgressBgWidth.coerceAtLeast(actProgressWidth)
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            array.recycle()
        }
    }

    private fun initView(ctx: Context) {
        progressView = mView.findViewById(R.id.cpv_progress)
        imageView = mView.findViewById(R.id.civ_image)
        imageParent = mView.findViewById(R.id.sl_image_parent)
        setMode(actMode)
        setWidth(actWidth)
        setBackWidth(actProgressBgWidth, actProgressWidth)
        progressView.addAnimationListener(object : Animator.AnimatorListener {
            // Start clears the flag and a reported cancel sets it, so an end that follows a cancel
            // skips doAction.
            private var isCancel = false
            override fun onAnimationStart(animation: Animator?) {
                isCancel = false
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (!isCancel) {
                    doAction()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
                isCancel = true
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        setIcon(actIconResource)
    }

    fun setIcon(iconRes: Int) {
        // Resolves a resource id to a drawable and reuses the Drawable overload, which also
        // updates actIconResource.
        setIcon(ContextCompat.getDrawable(context, iconRes))
    }

    private fun setIcon(icon: Drawable?) {
        actIconResource = icon
        imageView.setBackgroundDrawable(icon)
    }

    private fun setBackWidth(progressBgWidth: Int, progressWidth: Int) {
        actProgressBgWidth = progressBgWidth
        actProgressWidth = progressWidth
        innerPadding = actProgressBgWidth.coerceAtLeast(actProgressWidth)
        progressView.setBackWidth(actProgressBgWidth)
        progressView.setProgWidth(actProgressWidth)
        // Fresh MATCH_PARENT params replace any existing ones, so the margins are the only inset
        // on the icon container.
        val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        params.setMargins(innerPadding, innerPadding, innerPadding, innerPadding)
        imageParent.layoutParams = params
    }


    private fun setWidth(width: Int) {
        actWidth = width
        // Gives this view a square of actWidth on each side, 50dp by default.
        val params = ConstraintLayout.LayoutParams(actWidth, actWidth)
        mView.layoutParams = params
    }

    private fun setMode(mode: Int) {
        actMode = mode
        when (actMode) {
            MODE_ACTION -> {
                mView.visibility = View.GONE
            }
            MODE_BROWSE -> {
                mView.visibility = View.VISIBLE
            }
            else -> {
                /* no action */
            }
        }
    }

    fun setProgress(progress: Int) {
        // Uses the parsed duration; with no act_duration attribute this passes 0.
        setProgress(progress, actDuration)
    }

    fun setProgress(progress: Int, duration: Long) {
        progressView.setProgress(progress, duration)
    }

    fun startTask() {
        // For example, act_duration 5 fills the ring over 5000 ms and then fires
        // completeTaskAction.
        setProgress(100)
    }

    fun pauseTask() {
        // Cancelling marks the listener's flag, so this end does not complete the task.
        progressView.cancel()
    }

    fun cancelTask() {
        pauseTask()
        // Zero duration sets the ring back to empty without a timed animation.
        setProgress(0, 0)
    }

    // Never Call Manual
    private fun doAction() {
        // Reached only from the listener's onAnimationEnd when no cancel preceded it.
        LogUtils.i("task doAction")
        completeTaskAction?.invoke()
    }
}
