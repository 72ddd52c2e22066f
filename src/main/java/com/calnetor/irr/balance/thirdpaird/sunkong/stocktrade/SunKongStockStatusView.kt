/*
 * Status overlay with loading, network-failure and no-data states drawn inside mRootView.
 * showLoading records when loading began. setVisibility uses that time to keep a GONE request from
 * hiding the loader before 500 ms have passed, posting mDelayedHide for the remainder. onNetFail
 * and onNoDataFail cancel that pending hide so an error or empty state stays visible. The refresh
 * button appears only in the network-failure state, and its click listener comes from
 * setRefreshStatusListener.
 */
package com.calnetor.irr.balance.thirdpaird.sunkong.stocktrade

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.statusview.BaseStatusView
import com.calnetor.irr.balance.R

class SunKongStockStatusView : BaseStatusView {

    private var mIvIcon: ImageView? = null
    private var mTvContent: TextView? = null
    private var mTvBtnRefresh: TextView? = null
    private var loading: View? = null
    private var mNoDataContent = ""
    private val mNoDataDrawable: Drawable? = null
    /**
     * Zero means no minimum-duration check applies; only mDelayedHide resets it to zero.
     */
    private var showLoadingTime: Long = 0
    /**
     * Hide posted by setVisibility while the loading state is kept up.
     */
    private val mDelayedHide = Runnable {
        // Calling super here skips the minimum-duration check in the override below.
        super.setVisibility(View.GONE)
        mRootView.visibility = View.GONE
        showLoadingTime = 0
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getContentLayoutRes() = R.layout.balance_sun_kong_status_view

    override fun onViewCreated(view: View?) {
        mIvIcon = view?.findViewById(R.id.iv_icon)
        mTvContent = view?.findViewById(R.id.tv_content)
        mTvBtnRefresh = view?.findViewById(R.id.tv_btn_refresh)
        loading = view?.findViewById(R.id.loading_view)
    }

    override fun showLoading(vararg tips: String) {
        mRootView.visibility = View.VISIBLE
        mIvIcon?.visibility = View.GONE
        mTvBtnRefresh?.visibility = View.GONE
        mTvContent?.visibility = View.GONE
        loading?.visibility = View.VISIBLE
        showLoadingTime = System.currentTimeMillis()
    }

    override fun hideLoading() {
        // Hides the inner root directly, so this path does not wait for the minimum loading time.
        mRootView.visibility = View.GONE
    }

    override fun onNormal() {
        super.onNormal()
        mRootView.visibility = View.GONE
    }

    // keeps the loading state visible for at least DELAY_LOADING_TIME ms
    override fun setVisibility(visibility: Int) {
        if (View.GONE == visibility && showLoadingTime > 0) {
            val loadTime = System.currentTimeMillis() - showLoadingTime
            // Example: loading shown at 0 ms and GONE requested at 200 ms keeps the view up and
            // hides it at 500 ms; a request at 700 ms hides at once.
            if (loadTime < DELAY_LOADING_TIME) {
                // Each GONE call inside the window posts another copy of mDelayedHide;
                // removeCallbacks in the failure states clears all of them.
                super.setVisibility(View.VISIBLE)
                mRootView.visibility = View.VISIBLE
                // The delayed hide is cancelled when an error or no-data state is shown.
                mRootView.postDelayed(mDelayedHide, DELAY_LOADING_TIME - loadTime)
            } else {
                super.setVisibility(visibility)
            }
        } else {
            super.setVisibility(visibility)
        }
    }

    override fun onNetFail(error: Throwable?) {
        super.onNetFail(error)
        // Without this, a hide posted by setVisibility would hide the failure state once the
        // loading window ran out.
        mRootView.removeCallbacks(mDelayedHide)
        mRootView.visibility = View.VISIBLE
        mIvIcon?.visibility = View.VISIBLE
        mIvIcon?.setImageResource(R.drawable.common_ic_network_no_data)
        mTvBtnRefresh?.visibility = View.VISIBLE
        mTvContent?.visibility = View.VISIBLE
        mTvContent?.text = "内容加载失败"
        loading?.visibility = View.GONE
    }

    override fun onNoDataFail() {
        super.onNoDataFail()
        mRootView.removeCallbacks(mDelayedHide)
        mRootView.visibility = View.VISIBLE
        mIvIcon?.visibility = View.VISIBLE
        loading?.visibility = View.GONE

        if (mNoDataDrawable == null) {
            mIvIcon?.setImageResource(R.drawable.common_ic_network_no_data)
        } else {
            mIvIcon?.setImageDrawable(mNoDataDrawable)
        }

        mTvBtnRefresh?.visibility = View.GONE
        mTvContent?.visibility = View.VISIBLE

        if (!TextUtils.isEmpty(mNoDataContent)) {
            mTvContent?.text = mNoDataContent
        } else {
            mTvContent?.text = "暂无相关内容"
        }
    }

    override fun setRefreshStatusListener(listener: View.OnClickListener?) {
        mTvBtnRefresh?.setOnClickListener(listener)
    }

    override fun setThemeStyle(themeStyle: EThemeColor) {
    }

    companion object {
        /**
         * Minimum time in milliseconds that the loading state stays up before a GONE request takes
         * effect.
         */
        private const val DELAY_LOADING_TIME = 500
    }
}
