/*
 * Shows a full-screen dialog fragment with one image, a close icon and an optional hint text.
 * show(fm, info) stores the SimpleInfo before the fragment is added. onViewCreated binds the views
 * and their click handlers, then onActivityCreated loads the image with Glide and sets the hint's
 * visibility from that info. Tapping the image or the hint runs its callback and then dismisses
 * with state loss allowed, while the close icon only dismisses.
 */
package com.calnetor.iia.module_common.view.dialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment

class CommonSimpleDialog : BaseFullScreenDialogFragment() {
    private lateinit var ivContent: AppCompatImageView
    private lateinit var ivClose: AppCompatImageView
    private lateinit var tvNoHint: AppCompatTextView

    /**
     * This is set only by show(fm, info) and is not saved in a Bundle. While it is null,
     * loadActivityView changes nothing.
     */
    private var simpleInfo: SimpleInfo? = null

    /**
     * These default to no-ops, so a tap with no callback assigned still dismisses.
     */
    var onContentClickListener: (View) -> Unit = { }

    var onNoHintClickListener: (View) -> Unit = { }

    override fun getLayoutResId(): Int {
        return R.layout.common_simple_dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivContent = view.findViewById(R.id.iv_content)
        ivClose = view.findViewById(R.id.iv_close)
        tvNoHint = view.findViewById(R.id.tv_no_hint)

        ivContent.setOnClickListener {
            onContentClickListener.invoke(it)
            dismissAllowingStateLoss()
        }
        ivClose.setOnClickListener {
            try {
                // The dialog is dismissed only while a host activity exists and is not finishing.
                // Any exception is printed and swallowed.
                if (activity != null && !activity!!.isFinishing) {
                    dismissAllowingStateLoss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        tvNoHint.setOnClickListener {
            onNoHintClickListener.invoke(it)
            dismissAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so the lateinit views are already assigned.
        loadActivityView()
    }

    fun show(fm: FragmentManager, info: SimpleInfo) {
        this.simpleInfo = info
        show(fm, TAG)
    }

    private fun loadActivityView() {
        simpleInfo?.apply {
            // Because apply is inline, this returns from loadActivityView itself when the fragment
            // has no activity.
            activity ?: return
            val requestOptions = Glide.with(activity!!)
                    .asBitmap()
                    .load(imageResource)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
            requestOptions.into(ivContent)
            if (hasNoHint) {
                tvNoHint.visibility = View.VISIBLE
            } else {
                tvNoHint.visibility = View.GONE
            }
        }
    }

    companion object {
        private const val TAG = "CommonSimpleDialog"
    }

    data class SimpleInfo(
            var imageResource: Int,
            var hasNoHint: Boolean = false
    )
}
