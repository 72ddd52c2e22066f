/*
 * Shows three selectable index buttons, each with a money-flow value, and drives chart-tab
 * selection in the activity-scoped MarketMoneyFlowViewModel. A click writes tab index 0, 1 or 2
 * into the view model and updates the buttons' selected states locally. Values arrive through
 * switchLiveData as a map keyed by index code. Each button shows its formatted value, coloured by
 * sign unless that button is selected.
 */
package com.calnetor.iia.stockmarket.marketv2.moneyflow.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv2.common.view.TwoValueSelectBtn
import com.calnetor.iia.stockmarket.marketv2.moneyflow.MarketMoneyFlowViewModel

class ChartSwitchCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {
    /**
     * Assigned only at the end of onViewCreated, after the listeners are set, so the listeners
     * reach it with safe calls.
     */
    private var viewModel: MarketMoneyFlowViewModel? = null
    private lateinit var btnHu: TwoValueSelectBtn
    private lateinit var btnShen: TwoValueSelectBtn
    private lateinit var btnChuang: TwoValueSelectBtn

    override fun getLayout(): Int {
        return R.layout.stockmarket_market_v2_money_flow_chart_switch
    }

    override fun onViewCreated(view: View) {
        btnHu = view.findViewById(R.id.btn_hu)
        btnHu.setName("上证")
        // The first button starts selected, matching tab 0.
        btnHu.setSelected(true)
        btnHu.setOnClickListener {
            viewModel?.setCurChartTab(0)
            onTabChanged(0)
        }
        btnShen = view.findViewById(R.id.btn_shen)
        btnShen.setName("深证")
        btnShen.setOnClickListener {
            viewModel?.setCurChartTab(1)
            onTabChanged(1)
        }
        btnChuang = view.findViewById(R.id.btn_chuang)
        btnChuang.setName("创业板")
        btnChuang.setOnClickListener {
            viewModel?.setCurChartTab(2)
            onTabChanged(2)
        }
        viewModel = ViewModelProvider(context as FragmentActivity).get(MarketMoneyFlowViewModel::class.java)
        viewModel?.switchLiveData?.observe(context as FragmentActivity) { map ->
            refreshView(map!!)
        }
    }

    /**
     * Updates only the selected flags. Value colours are recomputed on the next refreshView,
     * because setValueTextColor reads isSelected at that time.
     */
    private fun onTabChanged(tab: Int) {
        btnHu.setSelected(tab == 0)
        btnShen.setSelected(tab == 1)
        btnChuang.setSelected(tab == 2)
    }

    /**
     * An empty map returns early and keeps the values already shown. For each of the three codes,
     * a missing or null entry shows two dashes and is coloured as zero. A present entry is
     * formatted with a unit and coloured by its sign.
     */
    private fun refreshView(values: Map<String, Double>) {
        if (values.isEmpty()) {
            return
        }
        if (values["000001.XSHG"] != null) {
            btnHu.setValue(NumberFormatUtils.anyNumber2StringWithUnitCheckNull(values.getValue("000001.XSHG")))
            setValueTextColor(btnHu, values.getValue("000001.XSHG"))
        } else {
            btnHu.setValue("--")
            setValueTextColor(btnHu, 0.0)
        }
        if (values["399001.XSHE"] != null) {
            btnShen.setValue(NumberFormatUtils.anyNumber2StringWithUnitCheckNull(values.getValue("399001.XSHE")))
            setValueTextColor(btnShen, values.getValue("399001.XSHE"))
        } else {
            btnShen.setValue("--")
            setValueTextColor(btnShen, 0.0)
        }
        if (values["399006.XSHE"] != null) {
            btnChuang.setValue(NumberFormatUtils.anyNumber2StringWithUnitCheckNull(values.getValue("399006.XSHE")))
            setValueTextColor(btnChuang, values.getValue("399006.XSHE"))
        } else {
            btnChuang.setValue("--")
            setValueTextColor(btnChuang, 0.0)
        }
    }

    /**
     * The selected button always takes the selected-tab colour, whatever the sign. Otherwise 1.2
     * gives the rise colour, -0.5 gives the fall colour, and 0.0, which is also used for missing
     * values, gives the unselected neutral colour.
     */
    private fun setValueTextColor(btn: TwoValueSelectBtn, value: Double) {
        var color = SkinColorUtils.getSkinColor(context, "tc_tab_block_select")
        if (!btn.isSelected) {
            color = when {
                value > 0 -> {
                    SkinColorUtils.getSkinColor(context, "tc_market_zhang")
                }
                value < 0 -> {
                    SkinColorUtils.getSkinColor(context, "tc_market_die")
                }
                else -> {
                    SkinColorUtils.getSkinColor(context, "tc_tab_block_unselect")
                }
            }
        }
        btn.setValueColor(color)
    }

    override fun destroy() {}
}
