/*
 * Shows plates with money inflow and outflow in two containers, under two tabs, and opens a plate
 * detail page when a row is tapped. onViewCreated binds the views, sends each tab choice to the
 * activity-scoped MarketMoneyFlowViewModel and observes its segmentData. On each new value it
 * rebuilds both containers with one MoneyFlowKeyValueView per item. setKeyValue fills a row with
 * the formatted amount, a color picked by the amount's sign and a click route.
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
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import java.util.ArrayList
import skin.support.flycotablayout.widget.SkinCommonTabLayout

class SegmentCard(context: Context, attrs: AttributeSet?) :
    BaseStatusCardView(context, attrs) {

    private var tabLayout: SkinCommonTabLayout? = null
    private var inContainer: LinearLayout? = null
    private var outContainer: LinearLayout? = null

    /**
     * Taken from the activity's ViewModelProvider, so every card built in the same
     * FragmentActivity shares this one instance and its LiveData.
     */
    private var viewModel: MarketMoneyFlowViewModel? = null
    /**
     * Last value drawn; the observer compares each emission with it to skip needless rebuilds.
     */
    private var data: MoneyFlowItemData? = null

    override fun getLayout(): Int {
        return R.layout.stockmarket_market_v2_money_flow_segment
    }

    override fun onViewCreated(view: View) {
        tabLayout = view.findViewById(R.id.tl_tab)

        // Tab 0 holds the concept plates and tab 1 the industry plates; getType depends on this
        // order.
        tabLayout?.setTabData(formatTabList("概念板块", "行业板块"))
        tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Only reports the index; the rows change only when segmentData later emits a
                // value.
                viewModel?.setCurSegmentTab(position)
            }

            override fun onTabReselect(position: Int) {

            }
        })

        inContainer = view.findViewById(R.id.ll_in_container)
        outContainer = view.findViewById(R.id.ll_out_container)

        // The cast throws ClassCastException if the card is inflated with a context that is not a
        // FragmentActivity.
        viewModel = ViewModelProvider(context as FragmentActivity).get(MarketMoneyFlowViewModel::class.java)
        viewModel?.segmentData?.observe(context as FragmentActivity, Observer { liveData ->
            if (data != liveData) {
                data = liveData
                // Clearing before adding keeps rows from piling up across emissions; a null value
                // or null list leaves the container empty.
                inContainer?.removeAllViews()
                liveData?.inList?.forEach { item->
                    val keyValue = MoneyFlowKeyValueView(context)
                    setKeyValue(keyValue, item)
                    inContainer?.addView(keyValue as View)
                }

                outContainer?.removeAllViews()
                liveData?.outList?.forEach { item ->
                    val keyValue = MoneyFlowKeyValueView(context)
                    setKeyValue(keyValue, item)
                    outContainer?.addView(keyValue as View)
                }
            }
        })
    }

    private fun setKeyValue(view: MoneyFlowKeyValueView?, item: MoneyFlowItemData.Item) {
        view?.setKey(item.name)
        view?.setValue(NumberFormatUtils.anyNumber2StringWithUnitCheckNull(item.`value`))
        // Color follows the sign of the same raw value that was formatted on the line above.
        view?.setValueColor(getTextColor(context, item.`value`))

        // Arguments are read when the row is tapped, so the type reflects the tab selected then,
        // not the tab that was selected when the row was built.
        view?.setOnClickListener { v->
            ARouter.getInstance().build("/market/plate/detail")
                .withString("id", item.code)
                .withString("type", getType())
                .withString("market", item.name)
                .navigation()
        }
    }

    // The first tab lists concept plates, the second one industry plates
    private fun getType(): String {
        // A null tab layout or any index other than 0 falls through to industry.
        return when(tabLayout?.getCurrentTab()) {
            0 -> "theme"
            else -> "industry"
        }
    }
    override fun destroy() {
    }

    companion object {

        /**
         * Each title becomes a tab entity with both icon ids set to 0, and argument order becomes
         * tab index order.
         */
        private fun formatTabList(vararg titles: String): ArrayList<CustomTabEntity> {
            val list = ArrayList<CustomTabEntity>()
            list.addAll(titles.map {
                object : CustomTabEntity {
                    override fun getTabTitle(): String = it

                    override fun getTabSelectedIcon(): Int = 0

                    override fun getTabUnselectedIcon(): Int = 0
                }
            })
            return list
        }

        /**
         * For example 1.5 gives tc_market_zhang, -0.2 gives tc_market_die, and 0.0 or NaN, which
         * fails both comparisons, gives tc_tab_block_unselect.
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
