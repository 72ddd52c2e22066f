/*
 * Shows a fixed table of 30 ranked stocks fed by an HsMarketSortViewModel scoped to the hosting
 * activity. onViewCreated wraps each child row in a Holder, observes the view model's rank
 * LiveData and hides the card. Each update goes through refreshContent, which gives each row the
 * list entry at its index, or a no-data placeholder. Holders color their texts by the sign of
 * change values and by the view model's current rank type. A tapped row opens the stock detail
 * page with the tapped ticker and all listed tickers. applySkin re-renders from the cached
 * LiveData value, so colors follow the current light or dark choice.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.sort

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.view.textview.TwoTextView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.HsMarketRankNetBean
import com.calnetor.iia.stockmarket.common.view.StrokeSuperTextView
import com.jakewharton.rxbinding2.view.RxView

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import skin.support.SkinCompatManager
import skin.support.widget.SkinCompatSupportable

class HsMarketSortCard constructor(context: Context, attrs: AttributeSet?)
    : BaseStatusCardView(context, attrs), SkinCompatSupportable {

    override fun getLayout(): Int = R.layout.stockmarket_market_v2_sort_card

    private var viewModel: HsMarketSortViewModel? = null
    private var cellHolders: MutableList<Holder>? = null

    init {
        SkinCompatManager.addSkinView(context, this)
    }

    override fun onViewCreated(view: View) {
        // The view model comes from the activity, so the context must be a FragmentActivity or the
        // cast throws, and all cards in one activity share the same rank data.
        if (viewModel == null) {
            viewModel = ViewModelProvider(context as FragmentActivity).get(HsMarketSortViewModel::class.java)
        }
        val cellContainer = view.findViewById<ViewGroup>(R.id.ll_cell_container)
        cellHolders = ArrayList()
        // Needs at least 30 children in ll_cell_container; a missing child reaches Holder as null
        // and its findViewById calls fail.
        for (i in 0..29) {
            val itemLayout = cellContainer.getChildAt(i)
            cellHolders?.add(Holder(itemLayout))
        }
        viewModel?.apply {
            val hsRankData = getHsRankData()
            // Observed with the activity as lifecycle owner; every emitted list, including null,
            // goes to refreshContent.
            hsRankData.observe(context as FragmentActivity, Observer<List<HsMarketRankNetBean.DataBean>?> { value: List<HsMarketRankNetBean.DataBean>? ->
                refreshContent(value)
            })
        }
        visibility = INVISIBLE
    }

    private fun refreshContent(value: List<HsMarketRankNetBean.DataBean>?) {
        // Row i gets value[i] only when the list has more than i entries, else the placeholder.
        // For example, 12 entries fill rows 0 to 11, and rows 12 to 29 show no data. A null list
        // blanks every row.
        if (value != null) {
            cellHolders?.forEachIndexed { i: Int, holder: Holder ->
                if (value.isNotEmpty() && value.size > i) {
                    holder.setContent(context, value[i])
                } else {
                    holder.setContent(context, null)
                }
            }
        } else {
            cellHolders?.forEach {
                it.setContent(context, null)
            }
        }
    }

    /**
     * Re-renders the current rows so colors are re-read for the new skin; does nothing before the
     * first value arrives.
     */
    override fun applySkin() {
        viewModel?.apply {
            val hsRankData = getHsRankData()
            val value = hsRankData.value
            if (value != null) {
                refreshContent(value)
            }
        }
    }

    /**
     * Inner class so rows can read the card's viewModel. data holds the row's current bean for the
     * click handler.
     */
    inner class Holder(view: View) {
        private val mTtvStock: TwoTextView = view.findViewById(R.id.ttv_stock)
        private val mStvStockLabel: StrokeSuperTextView = view.findViewById(R.id.stv_stock_label)
        private val mTvPrice: TextView = view.findViewById(R.id.tv_price)
        private val mTvLatitude: TextView = view.findViewById(R.id.tv_latitude)

        private var data: HsMarketRankNetBean.DataBean? = null

        init {
            // Only the first click in each 500 ms window passes. Each passing click is tracked
            // before the data check, even on a placeholder row.
            RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext {
                    Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder()
                        .setModuleId(2)
                        .setPageId(2)
                        .setName("排行股票")
                        .setClickId(9)
                        .build()
                    )
                }
                .subscribe {
                    // Any exception during navigation is printed rather than thrown into the click
                    // stream.
                    try {
                        data?.also { dataBean ->
                            val stockCode = dataBean.ticker
                            if (!TextUtils.isEmpty(stockCode)) {
                                // tickers joins every ticker in the current list with commas, e.g.
                                // "A,B,C", and is sent along with the tapped ticker.
                                val stockCodes = viewModel!!
                                        .getHsRankData().value
                                        ?.joinToString(",") { bean -> bean.ticker }
                                ARouter.getInstance()
                                        .build("/stock/detail")
                                        .withString("ticker", stockCode)
                                        .withString("tickers", stockCodes)
                                        .navigation()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        }

        fun setContent(context: Context, itemBean: HsMarketRankNetBean.DataBean?) {
            data = itemBean
            // Nothing is rendered while viewModel is null. Every color here comes in a light or
            // dark variant chosen by SkinColorUtils.isLight.
            viewModel?.also {
                val isLight = SkinColorUtils.isLight()
                val tc3 = ContextCompat.getColor(context, if (isLight) R.color.tc_title_3_light else R.color.tc_title_3)
                val tc = ContextCompat.getColor(context, if (isLight) R.color.tc_cell_stock_code_light else R.color.tc_cell_stock_code)
                mTtvStock.setFirstTextColor(tc3)
                mTtvStock.setSecondTextColor(tc)
                if (itemBean != null) {
                    mTtvStock.setFirstText(itemBean.name)
                    mTtvStock.setSecondText(itemBean.ticker)
                    mTvPrice.text = itemBean.value1
                    mTvLatitude.text = itemBean.value2

                    val topBoardsType: Int = viewModel!!.curRankTypeValue
                    val changePct = itemBean.changePct
                    val upDownStopColor: Int = getUpDownStopColor(context, changePct, isLight)
                    // The second column's color depends on the current rank type. Type 0 colors by
                    // the sign of changeSpeed, types 3 and 4 use the neutral tc3, and any other
                    // type uses the changePct color. The price always uses the changePct color.
                    // For example, type 0 with changeSpeed -0.2 and changePct 1.5 gives a
                    // die-colored column and a zhang-colored price.
                    when (topBoardsType) {
                        0 -> {
                            mTvLatitude.setTextColor(getUpDownStopColor(context, itemBean.changeSpeed, isLight))
                        }
                        3 -> {
                            mTvLatitude.setTextColor(tc3)
                        }
                        4 -> {
                            mTvLatitude.setTextColor(tc3)
                        }
                        else -> {
                            mTvLatitude.setTextColor(upDownStopColor)
                        }
                    }
                    mTvPrice.setTextColor(upDownStopColor)
                    // The new-stock label is shown only when isIsNew is true.
                    val visibility = if (itemBean.isIsNew) View.VISIBLE else View.GONE
                    mStvStockLabel.visibility = visibility
                } else {
                    // Placeholder row: every text shows no_data, the label is hidden and both
                    // values use the default market color.
                    val tc8 = ContextCompat.getColor(context, if (isLight) R.color.tc_market_default_light else R.color.tc_market_default)
                    mTtvStock.setFirstText(context.getString(R.string.no_data))
                    mTtvStock.setSecondText(context.getString(R.string.no_data))
                    mTvPrice.text = context.getString(R.string.no_data)
                    mTvLatitude.text = context.getString(R.string.no_data)
                    mStvStockLabel.visibility = View.GONE
                    mTvPrice.setTextColor(tc8)
                    mTvLatitude.setTextColor(tc8)
                }
            }
        }

        /**
         * 获取涨跌停颜色
         */
        private fun getUpDownStopColor(context: Context, upDownStop: Double, isLight: Boolean): Int {
            // Positive gives the zhang color, negative gives the die color, and zero gives the
            // default. NaN also gives the default, since both comparisons are false for it.
            return ContextCompat.getColor(context, when {
                upDownStop > 0 -> {
                    // 涨
                    if (isLight) R.color.tc_market_zhang_light else R.color.tc_market_zhang
                }
                upDownStop < 0 -> {
                    // 跌
                    if (isLight) R.color.tc_market_die_light else R.color.tc_market_die
                }
                else -> {
                    // 默认
                    if (isLight) R.color.tc_market_default_light else R.color.tc_market_default
                }
            })
        }
    }

    /**
     * Left empty; unlike ShortElvesCard, this card opens no long connection or bus registration to
     * release.
     */
    override fun destroy() {

    }
}
