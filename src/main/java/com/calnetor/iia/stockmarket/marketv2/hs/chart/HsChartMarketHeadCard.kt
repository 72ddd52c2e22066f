/*
 * Shows a header row of five TwoValueSelectBtn tabs and fills three of them with figures from
 * HsChartMarketViewModel.chartHeadData. The chosen tab index lives in that view model's curTab.
 * Button clicks and the MarketHsViewModel timeOn0915To0925 flag both write curTab and then call
 * onTabChanged, which resets every button's selection and re-renders the values. Re-rendering is
 * needed because value colours depend on selection. Skin changes re-run the same rendering through
 * applySkin.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.chart

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv2.common.view.TwoValueSelectBtn
import com.calnetor.iia.stockmarket.marketv2.hs.MarketHsViewModel
import skin.support.SkinCompatManager
import skin.support.widget.SkinCompatSupportable

class HsChartMarketHeadCard(context: Context, attrs: AttributeSet?)
    : BaseStatusCardView(context, attrs), SkinCompatSupportable {

    /**
     * Both view models are scoped to the hosting activity, so the tab index and data are shared
     * with other views of that activity; the cast fails if the card sits in any other kind of
     * Context.
     */
    private val viewModel by lazy { ViewModelProvider(context as FragmentActivity).get(HsChartMarketViewModel::class.java) }
    private val hsViewModel by lazy { ViewModelProvider(context as FragmentActivity).get(MarketHsViewModel::class.java) }

    private lateinit var btnBeiShang: TwoValueSelectBtn
    private lateinit var btnZhangDie: TwoValueSelectBtn
    private lateinit var btnZhangTing: TwoValueSelectBtn
    private lateinit var btnMarketStyle: TwoValueSelectBtn
    private lateinit var btnRongQuan:TwoValueSelectBtn

    init {
        SkinCompatManager.addSkinView(context, this)
        viewModel.chartHeadData.observe(context as FragmentActivity){
            refreshView()
        }
        // true selects the rise/fall tab (1), false the northbound tab (0)
        hsViewModel.timeOn0915To0925.observe(context as LifecycleOwner, {
            val curTab = if (it) 1 else 0
            // A flag that maps to the current tab does nothing, but any other tab, including one
            // the user picked, is overwritten by 0 or 1.
            if (viewModel.curTab != curTab){
                viewModel.curTab = curTab
                onTabChanged(curTab)
            }
        })
    }

    override fun getLayout(): Int {
        return R.layout.stockmarket_market_v2_hs_chart_head_card
    }

    override fun onViewCreated(view: View) {
        btnBeiShang = view.findViewById(R.id.btn_beishang)
        btnBeiShang.setName("北上资金")
        // Northbound is marked selected at creation, before any curTab change reaches
        // onTabChanged.
        btnBeiShang.isSelected = true
        btnBeiShang.setOnClickListener {
            // Each listener stores the index before onTabChanged, and the index must match the
            // order onTabChanged uses for the buttons.
            viewModel.curTab = 0
            onTabChanged(0)
        }

        btnZhangDie = view.findViewById(R.id.btn_zhang_die)
        btnZhangDie.setName("涨跌分布")
        btnZhangDie.setOnClickListener {
            viewModel.curTab = 1
            onTabChanged(1)
        }

        btnZhangTing = view.findViewById(R.id.btn_zhang_ting)
        btnZhangTing.setName("昨涨停今表现")
        btnZhangTing.setOnClickListener {
            viewModel.curTab = 2
            onTabChanged(2)
        }

        btnMarketStyle = view.findViewById(R.id.btn_market_style)
        btnMarketStyle.setName("市场风格")
        btnMarketStyle.setOnClickListener {
            viewModel.curTab = 3
            onTabChanged(3)
        }

        btnRongQuan= view.findViewById(R.id.btn_rong_quan)
        btnRongQuan.setName("两融余额差值")
        btnRongQuan.setOnClickListener {
            viewModel.curTab = 4
            onTabChanged(4)
        }
    }

    private fun refreshView() {
        val data = viewModel.chartHeadData.value
        data?.run {
            // beiShangOpen is nullable, so both null and false clear the northbound value.
            if (this.beiShangOpen == true) {
                setBeiShang(this.sBeiShang, this.beiShang)
            } else {
                setBeiShang(null, null)
            }
            setZhangDie(this.zhang, this.die)
            setZhangTing(this.sYestodayZhangTing, this.yestodayZhangTing)
        } ?: kotlin.run {
            setBeiShang(null, null)
            setZhangDie(null, null)
            setZhangTing("",null)
        }
    }

    override fun destroy() {
    }

    private fun setBeiShang(strList: Array<String>?, value: Long?) {
        // strList[0] is the figure and strList[1] the unit, so an array shorter than two throws.
        if (value != null && strList != null) {
            setValueTextColor(btnBeiShang, value.toDouble())
            // Zero counts as positive and shows "+"; for example value -5 with strList ["3.2",
            // "u"] renders "-3.2u" with "u" at 70% size.
            val s = if (value >= 0) "+" + strList[0] else "-" + strList[0]
            setValueContent(btnBeiShang, s, strList[1])
        } else {
            btnBeiShang.setValue("")
        }
    }

    private fun setZhangDie(zhang: Int?, die: Int?) {
        if (zhang != null && die != null) {
            // For zhang 3120 and die 1800 the text is "3120 VS 1800"; " VS " is four characters,
            // so the spans cover 0–4, 4–8 and 8–12. When this tab is selected, both numbers use
            // the selection colour instead of the rise and fall colours.
            val valueStr = "$zhang VS $die"
            val spBuilder = SpannableStringBuilder(valueStr)
            spBuilder.setSpan(ForegroundColorSpan
            (SkinColorUtils.getSkinColor(context,
                    if (btnZhangDie.isSelected) "tc_tab_block_select" else "tc_market_zhang")),
                    0, zhang.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            spBuilder.setSpan(ForegroundColorSpan(SkinColorUtils.getSkinColor(context,
                    if (btnZhangDie.isSelected) "stockmarket_tc_zhangdie_vs_select" else "stockmarket_tc_zhangdie_vs_unselect")),
                    zhang.toString().length, zhang.toString().length + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spBuilder.setSpan(ForegroundColorSpan(SkinColorUtils.getSkinColor(context,
                    if (btnZhangDie.isSelected) "tc_tab_block_select" else "tc_market_die")),
                    zhang.toString().length + 4, valueStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            btnZhangDie.setValue(spBuilder)
        }
    }

    private fun setZhangTing(sValue: String, value: Double?) {
        // Only value decides whether to render; it sets the colour while sValue supplies the shown
        // text, with "%" appended.
        if (value != null) {
            setValueTextColor(btnZhangTing, value)
            setValueContent(btnZhangTing, sValue, "%")
        }
    }

    private fun onTabChanged(tab: Int) {
        // Indices 0–4 select exactly one button; any other value deselects all five.
        btnBeiShang.isSelected = tab == 0
        btnZhangDie.isSelected = tab == 1
        btnZhangTing.isSelected = tab == 2
        btnMarketStyle.isSelected = tab == 3
        btnRongQuan.isSelected = tab == 4
        refreshView()
    }

    private fun setValueTextColor(btn: TwoValueSelectBtn, value: Double) {
        val selectColor = SkinColorUtils.getSkinColor(context, "tc_tab_block_select")
        // A selected button ignores the sign; otherwise positive uses the rise colour, negative
        // the fall colour and zero the unselected colour.
        val valueColor = if (btn.isSelected) selectColor
        else if (value > 0) SkinColorUtils.getSkinColor(context, "tc_market_zhang")
        else if (value < 0) SkinColorUtils.getSkinColor(context, "tc_market_die")
        else SkinColorUtils.getSkinColor(context, "tc_tab_block_unselect")
        btn.setValueColor(valueColor)
    }

    private fun setValueContent(btn: TwoValueSelectBtn, value: String, unit: String) {
        // An empty unit shows the value as is; otherwise the unit part is shrunk to 70% of the
        // text size.
        if (TextUtils.isEmpty(unit)) {
            btn.setValue(value)
        } else {
            val sp = SpannableStringBuilder(value + unit)
            sp.setSpan(RelativeSizeSpan(0.7f), value.length, value.length + unit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            btn.setValue(sp)
        }
    }

    override fun applySkin() {
        // Colours are looked up from SkinColorUtils at render time, so re-rendering picks up the
        // new skin.
        refreshView()
    }
}
