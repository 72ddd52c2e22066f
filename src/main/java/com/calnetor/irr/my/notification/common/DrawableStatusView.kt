/*
 * Status overlay for a list with four states: a loading spinner, a failure message with a refresh
 * button, an empty-state image block, or fully hidden in the normal state. onViewCreated binds the
 * child views from its layout. Each state method then sets the visibility of the root and the
 * children, and reports every change to VdsAgent. Child references are nullable and every use is
 * null-checked, so a missing id only skips that view. Theme changes are ignored.
 */
package com.calnetor.irr.my.notification.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.statusview.BaseStatusView
import com.calnetor.irr.my.R
import com.growingio.android.sdk.autoburry.VdsAgent

class DrawableStatusView(context: Context, attrs: AttributeSet?) : BaseStatusView(context, attrs) {
    protected override fun getContentLayoutRes(): Int {
        return R.layout.my_view_drawable_status
    }

    /**
     * These references stay null until onViewCreated runs, or stay null for good if the layout
     * lacks the id.
     */
    private var svDrawable: View? = null
    private var ivDrawable: ImageView? = null
    private var tvContent: TextView? = null
    private var btnRefresh: TextView? = null
    private var progressBar: ProgressBar? = null

    protected override fun onViewCreated(view: View?) {
        svDrawable = view?.findViewById<View>(R.id.sv_drawable)
        ivDrawable = view?.findViewById<ImageView>(R.id.iv_drawable)
        tvContent = view?.findViewById<TextView>(R.id.tv_content)
        btnRefresh = view?.findViewById<TextView>(R.id.tv_btn_refresh)
        progressBar = view?.findViewById<ProgressBar>(R.id.pb_progressBar)
        // Replaces the spinner's default animation with the shared loading animation list.
        progressBar?.indeterminateDrawable = ContextCompat.getDrawable(getContext(), R.drawable.common_animation_list_view_loading)
    }

    /**
     * A null drawable keeps the current image. Calls made before onViewCreated do nothing because
     * ivDrawable is still null.
     */
    fun setNoDataDrawable(drawable: Drawable?) {
        if (drawable != null && ivDrawable != null) {
            ivDrawable!!.setImageDrawable(drawable)
        }
    }

    /**
     * The listener goes only on the refresh text, which becomes visible only in onNetFail.
     */
    override fun setRefreshStatusListener(listener: OnClickListener?) {
        if (btnRefresh != null) {
            btnRefresh!!.setOnClickListener(listener)
        }
    }

    /**
     * The args are ignored. Only the progress bar is shown, and the image block, text and refresh
     * button are hidden.
     */
    override fun showLoading(vararg args: String) {
        mRootView.visibility = VISIBLE
        VdsAgent.onSetViewVisibility(mRootView, VISIBLE)
        if (svDrawable != null) {
            svDrawable!!.visibility = GONE
            VdsAgent.onSetViewVisibility(svDrawable, GONE)
        }
        if (tvContent != null) {
            tvContent!!.visibility = GONE
            VdsAgent.onSetViewVisibility(tvContent, GONE)
        }
        if (btnRefresh != null) {
            btnRefresh!!.visibility = GONE
            VdsAgent.onSetViewVisibility(btnRefresh, GONE)
        }
        if (progressBar != null) {
            progressBar!!.visibility = VISIBLE
            VdsAgent.onSetViewVisibility(progressBar, VISIBLE)
        }
    }

    /**
     * Hides the whole root rather than just the spinner, so the children keep their last
     * visibility until the next state call.
     */
    override fun hideLoading() {
        mRootView.visibility = GONE
        VdsAgent.onSetViewVisibility(mRootView, GONE)
    }

    /**
     * After the base handling, the root is hidden so the list content underneath is visible.
     */
    override fun onNormal() {
        super.onNormal()
        mRootView.visibility = GONE
        VdsAgent.onSetViewVisibility(mRootView, GONE)
    }

    /**
     * Network failure shows the failure text and the refresh button, and hides the image block and
     * the spinner.
     */
    override fun onNetFail(error: Throwable?) {
        super.onNetFail(error)
        mRootView.visibility = VISIBLE
        VdsAgent.onSetViewVisibility(mRootView, VISIBLE)
        if (svDrawable != null) {
            svDrawable!!.visibility = GONE
            VdsAgent.onSetViewVisibility(svDrawable, GONE)
        }
        if (btnRefresh != null) {
            btnRefresh!!.visibility = VISIBLE
            VdsAgent.onSetViewVisibility(btnRefresh, VISIBLE)
        }
        if (tvContent != null) {
            tvContent!!.visibility = VISIBLE
            VdsAgent.onSetViewVisibility(tvContent, VISIBLE)
        }
        if (tvContent != null) {
            // The text is rewritten on every failure, replacing any earlier content.
            tvContent!!.text = mRootView.context.getString(R.string.loading_failed_and_try_again)
        }
        if (progressBar != null) {
            progressBar!!.visibility = GONE
            VdsAgent.onSetViewVisibility(progressBar, GONE)
        }
    }

    /**
     * Empty state shows only the image block, so an image set through setNoDataDrawable appears
     * here without text or a refresh button.
     */
    override fun onNoDataFail() {
        super.onNoDataFail()
        mRootView.visibility = VISIBLE
        VdsAgent.onSetViewVisibility(mRootView, VISIBLE)
        if (svDrawable != null) {
            svDrawable!!.visibility = VISIBLE
            VdsAgent.onSetViewVisibility(svDrawable, VISIBLE)
        }
        if (btnRefresh != null) {
            btnRefresh!!.visibility = GONE
            VdsAgent.onSetViewVisibility(btnRefresh, GONE)
        }
        if (tvContent != null) {
            tvContent!!.visibility = GONE
            VdsAgent.onSetViewVisibility(tvContent, GONE)
        }
        if (progressBar != null) {
            progressBar!!.visibility = GONE
            VdsAgent.onSetViewVisibility(progressBar, GONE)
        }
    }

    /**
     * Overridden with an empty body, so any theme passed in leaves the view unchanged.
     */
    override fun setThemeStyle(themeStyle: EThemeColor?) {}
}
