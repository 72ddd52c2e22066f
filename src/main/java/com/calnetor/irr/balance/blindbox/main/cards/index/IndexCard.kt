/*
 * Card that shows the best-performing index from BlindBoxMainViewModel's bestIndexData and links
 * to that index's detail page and to a tool-mall page. When onViewCreated runs, it wires both
 * click handlers, then fetches the view model from the hosting context and observes bestIndexData.
 * Each non-null value is cached in data and then rendered by refreshUiView. The index click reads
 * that cached value, so it does nothing until the first value arrives.
 */
package com.calnetor.irr.balance.blindbox.main.cards.index

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.blindbox.main.BlindBoxMainViewModel
import com.calnetor.irr.balance.common.beans.BlindBoxBestIndexBean
import com.calnetor.irr.rrp_api.balance.EMallToolKit
import com.calnetor.irr.rrp_api.balance.IBalanceService

class IndexCard @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    BaseStatusCardView(context, attrs) {
    override fun getLayout(): Int = R.layout.balance_blindbox_main_index_card

    /**
     * Resolved through ARouter on first use and may be null, in which case the tool-mall button
     * click does nothing.
     */
    private val mBalanceService: IBalanceService? by lazy {
        ARouter.getInstance().navigation(IBalanceService::class.java)
    }

    override fun onViewCreated(contentView: View?) {
        findViewById<TextView>(R.id.tv_index_stock)?.setOnClickListener {
            // Taps that come before the observer has stored a bestIndexData value are ignored.
            if (data != null) {
                val secId = "${data!!.stockTicker}.ZICN"
                ARouter.getInstance().build("/stock/index/detail")
                    .withString("secId", secId)
                    .navigation()
            }
        }
        findViewById<TextView>(R.id.btn_index_qu_shi)?.run {
            this.text = Html.fromHtml("把握趋势，开启 <font color='#3D7DFF'>指数先知></font>")
            this.setOnClickListener {
                mBalanceService?.goToToolMallPage(EMallToolKit.INDEX_FORESIGHT)
            }
        }

        // The context must be both a ViewModelStoreOwner and a LifecycleOwner, because the casts
        // here and below assume it. Views sharing that owner's store get the same
        // BlindBoxMainViewModel instance.
        viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(
            BlindBoxMainViewModel::class.java
        )
        viewModel?.bestIndexData
            ?.observe(context as LifecycleOwner, Observer { data ->
                data ?: return@Observer
                this@IndexCard.data = data
                refreshUiView(data)
            })
    }

    private var viewModel: BlindBoxMainViewModel? = null
    private var data: BlindBoxBestIndexBean? = null

    private fun refreshUiView(data: BlindBoxBestIndexBean) {
        findViewById<TextView>(R.id.tv_index_hint_label)?.run {
            // Uses an empty period text when the view model is unset.
            this.text = "是近一${viewModel?.getPeriodStr() ?: ""}最强涨幅指数"
        }

        findViewById<TextView>(R.id.tv_index_stock)?.run {
            this.text = data.stockName
        }

        findViewById<TextView>(R.id.tv_index_chgPct)?.run {
            this.text = data.totalIncreaseStr
            // A zero change leaves the text colour as it was; only positive and negative values
            // switch to the zhang or die colour.
            if (data.totalIncrease > 0) {
                this.setTextColor(ContextCompat.getColor(this.context,  R.color.tc_market_zhang_light))
            } else if (data.totalIncrease < 0) {
                this.setTextColor(ContextCompat.getColor(this.context,  R.color.tc_market_die_light))
            }
        }
    }

    override fun destroy() {

    }


}
