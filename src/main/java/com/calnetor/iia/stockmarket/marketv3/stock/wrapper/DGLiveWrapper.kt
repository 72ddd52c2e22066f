/*
 * Drives a one-line rotating live banner on a stock detail page. start asks the view model for a
 * ticker's banners, and each emitted list shows the group only if the list is non-empty and the
 * banner was not closed today. Each list then restarts a coroutine that shows one banner every 5
 * seconds, setting its icon, title, exposure tracking and a click that routes to the banner link.
 * Closing stores today's date in preferences so the banner stays hidden for the rest of that day.
 * dispose stops the rotation, and clean also clears the ticker and hides the group.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.wrapper

import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.StockMarket
import com.calnetor.iia.stockmarket.marketv3.stock.StockDetailViewModel
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * <pre>
 *          desc   : Live 轮播，每个5s轮播
</pre> *
 */
class DGLiveWrapper(rootView: View?, val viewModel: StockDetailViewModel) {

    /**
     * Tick counter shared by every rotation and never reset, so a new banner list continues from
     * the old count modulo its own size.
     */
    private var index = 0
    private var timeJob: Job? = null
    private var liveGroupView: Group? = rootView?.findViewById(R.id.group_live)
    /**
     * Ticker sent with the tracking calls; set by start and cleared by clean.
     */
    private var curTicker = ""

    companion object {
        private const val SP_DG_LIVE_CLOSE_TIME_KEY = "dgLiveCloseTimeKey"
    }

    init {
        liveGroupView.apply {
            curTicker = ""
        }
        rootView?.findViewById<View>(R.id.iv_close_live)?.setOnClickListener {
            liveGroupView?.visibility = View.GONE
            restoreCloseDate()
        }
        (rootView?.context as? LifecycleOwner)?.let { lifecycleOwner ->
            viewModel.stockBannerResource.observe(lifecycleOwner) {
                if (checkShowDGLive() && !it.isNullOrEmpty()) {
                    liveGroupView?.visibility = View.VISIBLE
                } else {
                    liveGroupView?.visibility = View.GONE
                }
                if (!it.isNullOrEmpty()) {
                    val total: Int = it.size

                    rootView.findViewById<TextView>(R.id.tv_live)?.let { tvLive ->
                        startInterval { i ->
                            val newI = i % total
                            it.getOrNull(newI)?.let { bannerBean ->
                                tvLive.run {
                                    val iconId = when {
                                        bannerBean.type == "renownedOrg" -> R.drawable.stockmarket_ic_vip
                                        bannerBean.type == "APP:Stock" && bannerBean.domain == "vendor_dn8188.com" -> R.drawable.stockmarket_ic_ad
                                        else -> R.drawable.stockmarket_ic_live
                                    }
                                    // setCompoundDrawables draws nothing without bounds, hence
                                    // setBounds to the drawable's minimum size.
                                    val drawableLeft = ContextCompat.getDrawable(this.context, iconId)
                                    drawableLeft?.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
                                    this.setCompoundDrawables(drawableLeft, null, null, null)
                                    text = bannerBean.title
                                    StockMarketTrackUtils.exposureStockBannerTrack(bannerBean, curTicker, newI)
                                    setOnClickListener { _ ->
                                        try {
                                            // A failed parse or route is caught and printed, so
                                            // the click still records its tracking event.
                                            ARouter.getInstance().build(Uri.parse(bannerBean.link)).navigation()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        StockMarketTrackUtils.clickStockBannerTrack(bannerBean, curTicker, newI)
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    fun start(ticker: String) {
        curTicker = ticker
        viewModel.requestStockBanner(ticker)
    }

    private fun startInterval(body: (Int) -> Unit) {
        // Cancelling the previous job first keeps only one rotation running when a new list
        // arrives.
        timeJob?.cancel()
        // The loop waits on Default and switches to Main only to touch views, and it ends with the
        // view model scope.
        timeJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
            while (true) {
                withContext(Dispatchers.Main) {
                    body(index)
                }
                delay(5000L)
                index += 1
            }
        }
    }

    private fun formatCurDate(): String {
        val index = IiaTimeManager.getSafeCurCalendar(Locale.CHINA)
        return index.run {
            "" + this[Calendar.YEAR] + (this[Calendar.MONTH] + 1) + this[Calendar.DATE]
        }
    }

    private fun checkShowDGLive(): Boolean {
        // The banner shows unless the stored close date string equals today's formatted date.
        return formatCurDate() != SPUtils.getInstance().get(Utils.getContext(), SP_DG_LIVE_CLOSE_TIME_KEY, "", StockMarket.INSTANCE)
    }

    private fun restoreCloseDate() {
        SPUtils.getInstance().put(Utils.getContext(), SP_DG_LIVE_CLOSE_TIME_KEY, formatCurDate(), StockMarket.INSTANCE)
    }

    /**
     * Stops rotation but leaves visibility and ticker, so a later emission can restart it.
     */
    fun dispose() {
        timeJob?.cancel()
        timeJob = null
    }

    fun clean() {
        dispose()
        curTicker = ""
        liveGroupView?.visibility = View.GONE
    }
}
