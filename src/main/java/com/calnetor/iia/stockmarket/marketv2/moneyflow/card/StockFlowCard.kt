/*
 * Lists the individual stocks with money inflow and outflow in two containers, and opens a stock
 * detail page when a row is tapped. onViewCreated binds the containers and observes stockData on
 * the activity-scoped MarketMoneyFlowViewModel. On each new value it rebuilds both containers with
 * one MoneyFlowKeyValueView per item. When a list holds fewer than ten items, it appends a
 * NotEnoughView footer that shows the count.
 */
package com.calnetor.iia.stockmarket.marketv2.moneyflow.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv2.moneyflow.MarketMoneyFlowViewModel
import com.calnetor.iia.stockmarket.marketv2.moneyflow.common.MoneyFlowItemData
import com.calnetor.iia.stockmarket.marketv2.moneyflow.common.MoneyFlowKeyValueView
import com.calnetor.iia.stockmarket.marketv2.moneyflow.common.NotEnoughView

class StockFlowCard(context: Context, attrs: AttributeSet?): BaseStatusCardView(context, attrs) {

    private var inContainer: LinearLayout? = null
    private var outContainer: LinearLayout? = null

    /**
     * Shared with the other cards in the same FragmentActivity because it comes from the
     * activity's ViewModelProvider.
     */
    private var viewModel: MarketMoneyFlowViewModel? = null
    /**
     * Last value drawn; the observer compares each emission with it to skip needless rebuilds.
     */
    private var data: MoneyFlowItemData? = null

    override fun getLayout(): Int {
        return R.layout.stockmarket_market_v2_money_flow_stock_flow
    }

    override fun onViewCreated(view: View) {
        inContainer = view.findViewById(R.id.ll_in_container)
        outContainer = view.findViewById(R.id.ll_out_container)

        // The cast throws ClassCastException if the card's context is not a FragmentActivity.
        viewModel = ViewModelProvider(context as FragmentActivity).get(MarketMoneyFlowViewModel::class.java)
        viewModel?.stockData?.observe(context as FragmentActivity, Observer { liveData ->
            if (data != liveData) {
                data = liveData
                // Old rows and any earlier footer are removed before new ones are added.
                inContainer?.removeAllViews()
                liveData?.inList?.forEach { item ->
                    val keyValue = MoneyFlowKeyValueView(context)
                    setKeyValue(keyValue, item)
                    inContainer?.addView(keyValue as View)
                }
                // For example, an inList of 7 items yields 7 rows plus a footer that reports 7. An
                // empty list yields only a footer that reports 0. A null list yields no footer.
                if (null != liveData?.inList && liveData.inList.size < 10) {
                    val moreView = NotEnoughView(context)
                    moreView.setDesc("今日资金净流入个股${liveData.inList.size}只")
                    inContainer?.addView(moreView as View)
                }

                outContainer?.removeAllViews()
                liveData?.outList?.forEach { item ->
                    val keyValue = MoneyFlowKeyValueView(context)
                    setKeyValue(keyValue, item)
                    outContainer?.addView(keyValue as View)
                }
                // Same threshold of ten as the inflow side, checked separately, so one container
                // can have a footer while the other does not.
                if (null != liveData?.outList && liveData.outList.size < 10) {
                    val moreView = NotEnoughView(context)
                    moreView.setDesc("今日资金净流出个股${liveData.outList.size}只")
                    outContainer?.addView(moreView as View)
                }
            }
        })
    }

    private fun setKeyValue(view: MoneyFlowKeyValueView?, item: MoneyFlowItemData.Item) {
        view?.setKey(item.name)
        view?.setValue(NumberFormatUtils.anyNumber2StringWithUnitCheckNull(item.`value`))
        // Color follows the sign of the same raw value that was formatted on the line above.
        view?.setValueColor(getTextColor(context, item.`value`))

        // The item's code is passed as the ticker argument to the stock detail route.
        view?.setOnClickListener { v->
            ARouter.getInstance().build("/stock/detail")
                .withString("ticker", item.code)
                .navigation()
        }
    }

    override fun destroy() {
    }

    companion object {
        /**
         * For example 2.0 gives tc_market_zhang, -3.1 gives tc_market_die, and 0.0 or NaN gives
         * tc_tab_block_unselect.
         */
        private fun getTextColor(context: Context, value: Double): Int {
            return when {
                value > 0.0 -> SkinColorUtils.getSkinColor(context, "tc_market_zhang")
                value < 0.0 -> SkinColorUtils.getSkinColor(context, "tc_market_die")
                else -> SkinColorUtils.getSkinColor(context, "tc_tab_block_unselect")
            }
        }
    }
}
