/*
 * Shows a full-screen dialog with an image, a close button and an action button whose label,
 * colors and route come from a SimpleInfo. Callers pass the info through show(info) or showByNet.
 * showByNet downloads the image first and then calls show. onViewCreated binds the views, sizes
 * the image and wires the clicks, and onActivityCreated then copies the stored info into the
 * views. simpleInfo must therefore be set before the dialog is attached, or nothing is filled in.
 */
package com.calnetor.iia.module_common.view.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.ActivityLifecycle
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.iia.module_common.view.drawable.RoundColorDrawable

class IRobotCommonNewDialog : BaseFullScreenDialogFragment() {
    private var imContent: ImageView? = null
    private var btnClose: ImageView? = null
    private var ivJump: TextView? = null
    private var simpleInfo: SimpleInfo? = null
    private var contentClickListener: View.OnClickListener? = null
    /**
     * Decides whether an action-button tap also dismisses the dialog after routing and the
     * listener have run.
     */
    private var dimissDefault = true

    override fun getLayoutResId(): Int {
        return R.layout.common_new_irobot_dialog_layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imContent = view.findViewById<View>(R.id.iv_content) as ImageView?
        btnClose = view.findViewById<View>(R.id.iv_close) as ImageView?
        ivJump = view.findViewById(R.id.iv_jump)

        //计算宽高比315：300，控件高度
        val width: Int = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(60F)
        // Keeps a 315:300 width-to-height ratio; for example, a 1080 px screen where dp2px(60F) is
        // 180 gives width 900 and height 900 / 315 * 300 ≈ 857.14, truncated to 857.
        val hight = width.toFloat() / 315 * 300
        imContent?.layoutParams?.height = hight.toInt()
        imContent?.requestLayout()

        // Routes through ARouter only when jumpUrl is non-empty, then calls the listener, then
        // dismisses. An exception at any step is printed and skips the steps after it.
        ivJump?.setOnClickListener {
            try {
                val jumpUrl = simpleInfo?.jumpUrl ?: ""
                if (jumpUrl.isNotEmpty()){
                    ARouter.getInstance().build(Uri.parse(jumpUrl)).navigation()
                }
                contentClickListener?.onClick(it)
                if (dimissDefault) {
                    dismissAllowingStateLoss()
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
        btnClose?.setOnClickListener {
            try {
                // Dismisses only while the host activity exists and is not finishing.
                if (activity != null && !activity!!.isFinishing) {
                    dismissAllowingStateLoss()
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Passing false for dismissDefault keeps the dialog open after the action tap, leaving
     * dismissal to the listener.
     */
    fun setOnContentClickListener(listener: View.OnClickListener, dismissDefault: Boolean = true) {
        this.dimissDefault = dismissDefault
        this.contentClickListener = listener
    }

    /**
     * Runs after onViewCreated, so the views that loadActivityView reads are already bound.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadActivityView()
    }

    /**
     * Attaches the dialog to the activity that ActivityLifecycle reports as last. If that is not a
     * FragmentActivity, the cast throws, the exception is caught, and no dialog appears.
     */
    fun show(info: SimpleInfo) {
        try {
            simpleInfo = info
            val lastActivity = ActivityLifecycle.getLastActivity()
            val activity = lastActivity as FragmentActivity
            if (!activity.isFinishing) {
                show(activity.supportFragmentManager, TAG)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing unless imgUrl is non-empty and context is an Activity. The loaded drawable is
     * stored in info, so loadActivityView uses it directly, and the dialog only appears once the
     * image is ready.
     */
    fun showByNet(context: Context, info: SimpleInfo) {
        if (info.imgUrl.isNotEmpty() && context is Activity) {
            val activity = context as Activity
            if (!activity.isFinishing) {
                Glide.with(activity).asDrawable().load(info.imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onLoadCleared(placeholder: Drawable?) {}
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                info.drawable = resource
                                show(info)
                            }
                        })
            }
        }
    }

    private fun loadActivityView() {
        // Returns early if the views are not yet bound or show has not stored any info.
        if (imContent == null ||  simpleInfo == null || activity == null) {
            return
        }
        val color = RoundColorDrawable()
        // Only an empty string skips the call; a value that Color.parseColor cannot read
        // leaves the default styling.
        if (simpleInfo?.buttonColor != "") {
            try {
                color.setColor(Color.parseColor(simpleInfo?.buttonColor))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        ivJump?.background = color

        ivJump?.text = simpleInfo?.buttonCopy
        // The text color follows the same rule as the button color: an empty string skips it and
        // an unreadable value keeps the default.
        if (simpleInfo?.buttonCopyColor != "") {
            try {
                ivJump?.setTextColor(Color.parseColor(simpleInfo?.buttonCopyColor))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        // Image precedence is the preloaded drawable, then imgUrl, then a non-zero imageResource.
        if (simpleInfo?.drawable != null) {
            simpleInfo?.drawable?.let { imContent?.setImageDrawable(it) }
        } else {
            val builder0 = Glide.with(activity!!).asDrawable()
            var builder = builder0
            val imgUrl = simpleInfo?.imgUrl ?: ""
            val drawableId = simpleInfo?.imageResource ?: 0
            if (imgUrl.isNotEmpty()) {
                builder = builder.load(imgUrl)
            } else if (drawableId != 0) {
                builder = builder.load(drawableId)
            }
            builder.dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(imContent!!)
        }

    }

    /**
     * drawable is mutable so showByNet can attach the downloaded image before showing.
     */
    data class SimpleInfo(
        val imgUrl: String = "",
        val  jumpUrl: String = "",
        val buttonCopy: String = "",
        val buttonColor: String = "",
        val buttonCopyColor: String = "",
        var imageResource: Int = 0,
        var drawable: Drawable? = null
    )

    companion object {
        private const val TAG: String = "IRobotCommonNewDialog"
    }

}
