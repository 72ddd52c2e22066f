/*
 * Drives the closable market prompt strip in a screen's app bar and opens the notice dialog when
 * the strip is tapped. Views are looked up from rootView, then an activity-scoped
 * HsChartMarketViewModel is obtained and its closeNoticeResource is observed: a null value
 * collapses the app bar and hides the strip, and a non-null value shows its banner and expands the
 * app bar. fetch asks the view model to load notices unless the user closed the strip earlier the
 * same day, judged by server time.
 */
package com.calnetor.iia.stockmarket.marketv2.prompt

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.StockMarket
import com.calnetor.iia.stockmarket.marketv2.hs.chart.HsChartMarketViewModel
import com.google.android.material.appbar.AppBarLayout

class MarketPromptWrapper(val rootView: View?, manager: FragmentManager) {

    private var appBar: AppBarLayout? = null
    private var llPrompt: View? = null
    private var ivPromptClose: AppCompatImageView? = null
    private var tvPrompt: TextView? = null
    private var promptDialog: MarketPromptDialog? = null
    private var marketPromptViewModel: HsChartMarketViewModel? = null

    init {
        initView(manager)
        initLiveData()
    }

    private fun initLiveData() {
        if (rootView?.context is FragmentActivity) {
            val context = rootView.context as FragmentActivity
            // Scoped to the activity, so this instance is shared with other users of this view
            // model there; without a FragmentActivity context it stays null and fetch does
            // nothing.
            marketPromptViewModel = ViewModelProvider(context).get(HsChartMarketViewModel::class.java)
        }
        if (rootView?.context is LifecycleOwner) {
            marketPromptViewModel?.closeNoticeResource?.observe(rootView.context as LifecycleOwner, Observer {
                llPrompt?.run {
                    if (it == null) {
                        appBar?.setExpanded(false)
                        visibility = View.GONE
                    } else {
                        tvPrompt?.text = it.banner
                        appBar?.setExpanded(true)
                        visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    fun fetch() {
        // the prompt stays hidden for the rest of the day once the user closed it
        val closeTimestamp: Long = SPUtils.getInstance().get(Utils.getContext(), KEY_MARKET_PROMPT_CLOSE, 0L, StockMarket.INSTANCE) as Long
        // A stored value of 0, the default, means the strip was never closed, so the notice is
        // fetched; a stamp from today skips the request and leaves the strip as it is.
        if (!TimeUtils.isSameDay(closeTimestamp, IiaTimeManager.serverTimeStamp)) {
            marketPromptViewModel?.fetchMarketCloseNotice()
        }
    }

    private fun initView(manager: FragmentManager) {
        appBar = rootView?.findViewById(R.id.app_bar)
        llPrompt = rootView?.findViewById(R.id.stockmarket_ll_prompt)
        tvPrompt = rootView?.findViewById(R.id.stockmarket_tv_prompt)
        ivPromptClose = rootView?.findViewById(R.id.stockmarket_iv_prompt_close)
        ivPromptClose?.setOnClickListener {
            // Saves the server time of the close for fetch to check; the LiveData value is left
            // unchanged.
            SPUtils.getInstance().put(Utils.getContext(), KEY_MARKET_PROMPT_CLOSE, IiaTimeManager.serverTimeStamp, StockMarket.INSTANCE)
            appBar?.setExpanded(false)
            llPrompt?.visibility = View.GONE
        }
        llPrompt?.setOnClickListener {
            if (promptDialog == null) {
                // Built once from the value current at the first tap; later taps reuse this
                // instance.
                promptDialog = MarketPromptDialog.getInstance(marketPromptViewModel?.closeNoticeResource?.value)
            }
            promptDialog?.show(manager, MarketPromptDialog::class.java.name)
        }
    }

    companion object {
        private const val KEY_MARKET_PROMPT_CLOSE = "KEY_MARKET_PROMPT_CLOSE"
    }
}
