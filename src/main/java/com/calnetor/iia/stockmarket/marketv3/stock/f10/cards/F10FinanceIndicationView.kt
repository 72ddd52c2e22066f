/*
 * Shows a stock's main financial indicators as ten key/value rows, plus a collapsible drawer
 * holding analyst-consensus content. The base card inflates the layout from getLayout, and
 * onViewCreated then binds the rows, the title and the drawer. Assigning viewModel starts
 * observing its financialData; each non-null emission is formatted into a DataBean and rendered by
 * setData. visible() requests financial and consensus data only while no DataBean has been shown.
 * The hosting context must be a FragmentActivity, because the observer is bound to that activity's
 * lifecycle.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.f10.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.drawer.VerticalDrawerView
import com.calnetor.iia.stockmarket.common.f10service.bean.F10FinancialNetBean
import com.calnetor.iia.stockmarket.marketv2.common.view.TitleMoreView
import com.calnetor.iia.stockmarket.marketv3.common.view.Detail2KeyValueView
import com.calnetor.iia.stockmarket.marketv3.stock.f10.F10BriefViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.f10.view.AnalystsAgreedContentView
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils

class F10FinanceIndicationView : BaseStatusCardView {
    private var titleView: TitleMoreView? = null
    private var kv1: Detail2KeyValueView? = null
    private var kv2: Detail2KeyValueView? = null
    private var kv3: Detail2KeyValueView? = null
    private var kv4: Detail2KeyValueView? = null
    private var kv5: Detail2KeyValueView? = null
    private var kv6: Detail2KeyValueView? = null
    private var kv7: Detail2KeyValueView? = null
    private var kv8: Detail2KeyValueView? = null
    private var kv9: Detail2KeyValueView? = null
    private var kv10: Detail2KeyValueView? = null

    private var drawer: VerticalDrawerView? = null
    private var agreedContentView: AnalystsAgreedContentView? = null

    /**
     * Each assignment passes the model to the drawer's content view and registers an observer on
     * its financial data.
     */
    var viewModel: F10BriefViewModel? = null
        set(value) {
            field = value
            initViewModel(value)
        }
    /**
     * Stays null until setData runs once; visible() uses that null to decide whether to request
     * data.
     */
    private var dataBean: DataBean? = null


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun onViewCreated(v: View?) {
        kv1 = v?.findViewById(R.id.kv_1)
        kv2 = v?.findViewById(R.id.kv_2)
        kv3 = v?.findViewById(R.id.kv_3)
        kv4 = v?.findViewById(R.id.kv_4)
        kv5 = v?.findViewById(R.id.kv_5)
        kv6 = v?.findViewById(R.id.kv_6)
        kv7 = v?.findViewById(R.id.kv_7)
        kv8 = v?.findViewById(R.id.kv_8)
        kv9 = v?.findViewById(R.id.kv_9)
        kv10 = v?.findViewById(R.id.kv_10)

        titleView = v?.findViewById(R.id.title_view)

        // All ten rows get the same key and value text size of 14.
        kv1?.setKeySize(14)
        kv2?.setKeySize(14)
        kv3?.setKeySize(14)
        kv4?.setKeySize(14)
        kv5?.setKeySize(14)
        kv6?.setKeySize(14)
        kv7?.setKeySize(14)
        kv8?.setKeySize(14)
        kv9?.setKeySize(14)
        kv10?.setKeySize(14)

        kv1?.setValueSize(14)
        kv2?.setValueSize(14)
        kv3?.setValueSize(14)
        kv4?.setValueSize(14)
        kv5?.setValueSize(14)
        kv6?.setValueSize(14)
        kv7?.setValueSize(14)
        kv8?.setValueSize(14)
        kv9?.setValueSize(14)
        kv10?.setValueSize(14)

        // Opens the finance detail screen on tab 0 for the current stock's market and code.
        // Nothing happens while viewModel or its stockBean is null.
        titleView?.setOnClickListener {
            viewModel?.stockBean?.apply {
                ARouter.getInstance().build("/stockmarket/detail/finance/detail")
                    .withInt("tab", 0)
                    .withString("market", market)
                    .withString("ticker", code)
                    .navigation()
                StockMarketTrackUtils.clickF10CardHeaderTrack("主要指标")
            }
        }

        drawer = v?.findViewById(R.id.view_drawer)
        drawer?.setContainerTouchable(true)
        // The same content view serves as both the collapsed and the expanded view. Collapsed, it
        // is limited to 36dp converted to pixels.
        val contentView = AnalystsAgreedContentView(context)
        agreedContentView = contentView
        drawer?.setCollapsedView(contentView, ScreenUtils.dp2px(36f))
        drawer?.setExpandedView(agreedContentView)
        // Also set here because the viewModel setter may run before this view exists, when
        // agreedContentView is still null.
        agreedContentView?.viewModel = viewModel
        drawer?.setDrawerStateChangedListener {
            StockMarketTrackUtils.clickF10CardExpandTrack("分析师一致预期")
        }
        // The arrow indicator is applied only if the drawable resolves, sized to its intrinsic
        // dimensions.
        val drawable = ContextCompat.getDrawable(context, R.drawable.stockmarket_ic_drawer_arrow_down)
        if (drawable != null) {
            drawer?.setIndicator(drawable, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    private fun initViewModel(viewModel: F10BriefViewModel?) {
        this.agreedContentView?.viewModel = viewModel
        // The cast throws if the card was created with a non-activity context. The observer
        // follows the activity's lifecycle, not any fragment's.
        viewModel?.financialData?.observe((context as FragmentActivity), Observer<F10FinancialNetBean?> {
            // A null emission is ignored, so the rows keep whatever was shown before.
            if (it == null) return@Observer
            // Skin colours are looked up again on every emission, so a skin change shows up at the
            // next update.
            val colorRise =
                SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_zhang")
            val colorFall =
                SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_die")
            val colorDefault =
                SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default")
            val revenue = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(it.revenue)
            val revenueYoY =
                NumberFormatUtils.anyNumber2StringWithPercentCheckNull(checkNull(it.revenueYOY))
            // The colour follows the sign of the raw growth value. For example, 12.5 gives the
            // rise colour, -3.0 the fall colour, and 0.0 or null the default colour.
            val revenueYoYColor = when {
                it.revenueYOY == null -> colorDefault
                it.revenueYOY!! > 0 -> colorRise
                it.revenueYOY!! < 0 -> colorFall
                else -> colorDefault
            }
            val netRevenue = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(it.nincome)
            val netRevenueYoY =
                NumberFormatUtils.anyNumber2StringWithPercentCheckNull(checkNull(it.niAttrPYOY))
            val netRevenueYoYColor = when {
                it.niAttrPYOY == null -> colorDefault
                it.niAttrPYOY!! > 0 -> colorRise
                it.niAttrPYOY!! < 0 -> colorFall
                else -> colorDefault
            }
            val grossRevenue =
                NumberFormatUtils.anyNumber2StringWithPercentCheckNull(checkNull(it.grossMARgin))
            val roe =
                NumberFormatUtils.anyNumber2StringWithPercentCheckNull(checkNull(it.roe))
            // The currency suffix is appended whatever the formatter returns, including for a null
            // eps.
            val earningsPerShare =
                NumberFormatUtils.anyNumber2StringWithUnitCheckNull(it.eps) + "元"
            val netRevenuePerShare =
                NumberFormatUtils.anyNumber2StringWithUnitCheckNull(it.nassetPS) + "元"
            val ltvRatio =
                NumberFormatUtils.anyNumber2StringWithPercentCheckNull(checkNull(it.pledgeShare))
            // The ratio is goodwill divided by equityAttrP, with no division by 100. For example,
            // 50 and 200 give 0.25 to the percent formatter. It is null if either value is null or
            // equity is zero.
            val goodwill =
                NumberFormatUtils.anyNumber2StringWithPercentCheckNull(checkNull(it.goodwill, it.equityAttrP))
            // Report codes map to Chinese period labels. Any other code gives an empty label, so
            // the title then shows only the year.
            val reportType = when (it.reportType) {
                "A" -> "年报"
                "S1" -> "半年报"
                "CQ3" -> "三季报"
                "Q1" -> "第一季报"
                "Q2" -> "第二季报"
                "Q3" -> "第三季报"
                "Q4" -> "第四季报"
                else -> ""
            }
            val year = it.year
            setData(
                DataBean(
                    revenue, revenueYoY, revenueYoYColor, netRevenue, netRevenueYoY, netRevenueYoYColor,
                    grossRevenue, roe, earningsPerShare, netRevenuePerShare, ltvRatio, goodwill, reportType, year
                )
            )
        })
    }

    override fun getLayout(): Int {
        return R.layout.stockmarket_view_f10_finance_indication
    }

    override fun visible() {
        super.visible()
        // Data is fetched only until the first result has been rendered, so later visibility
        // changes do not refetch.
        if (dataBean == null) {
            val model = viewModel
            val stock = model?.stockBean
            if (model != null && stock != null) {
                // Requests the "LAST" report with the fixed "2020" argument.
                model.getF10FinancialData(stock.code, "LAST", "2020")
                // The consensus request is queued on the drawer's message queue, so it runs after
                // the current pass. If drawer is null, no consensus request is made.
                drawer?.post {
                    model.getF10ConsensusData(stock.code)
                }
            }
        }
        // Exposure is tracked only when the card is actually visible, which is checked separately
        // from the fetch above.
        if (isVisible) {
            StockMarketTrackUtils.exposureF10CardTrack("主要指标")
        }
    }

    /**
     * Stores the bean first, which marks data as loaded for visible(). Only the two year-over-year
     * rows (kv2 and kv4) get a value colour; the others keep their default colour.
     */
    fun setData(dataBean: DataBean) {
        this.dataBean = dataBean
        kv1?.setKeyAndValue("营业收入", dataBean.revenue)
        kv2?.setKeyAndValue("营收同比", dataBean.revenueYOY)
        kv2?.setValueColor(dataBean.revenueYOYColor)
        kv3?.setKeyAndValue("净利润", dataBean.netRevenue)
        kv4?.setKeyAndValue("净利润同比", dataBean.netRevenueYOY)
        kv4?.setValueColor(dataBean.netRevenueYOYColor)
        kv5?.setKeyAndValue("毛利率", dataBean.grossRevenue)
        kv6?.setKeyAndValue("净资产收益率", dataBean.roe)
        kv7?.setKeyAndValue("每股收益", dataBean.earningsPerShare)
        kv8?.setKeyAndValue("每股净资产", dataBean.netRevenuePerShare)
        kv9?.setKeyAndValue("质押率", dataBean.ltvRatio)
        kv10?.setKeyAndValue("商誉/净资产", dataBean.goodwill)
        // For example, year "2023" with label "年报" gives "2023年报".
        titleView?.setMoreStr(dataBean.year + dataBean.reportType)
    }

    /**
     * Nothing is released here, so the financialData observer stays registered until the
     * activity's lifecycle removes it.
     */
    override fun destroy() {
    }

    /**
     * Display-ready strings and resolved colour ints, built in the observer and consumed only by
     * setData.
     */
    data class DataBean(
        val revenue: String,
        val revenueYOY: String,
        val revenueYOYColor: Int,
        val netRevenue: String,
        val netRevenueYOY: String,
        val netRevenueYOYColor: Int,
        val grossRevenue: String,
        val roe: String,
        val earningsPerShare: String,
        val netRevenuePerShare: String,
        val ltvRatio: String,
        val goodwill: String,
        val reportType: String,
        val year: String
    )

    /**
     * Both helpers turn a null input into null, so the percent formatter receives null rather than
     * a number.
     */
    companion object {
        // Percent values arrive as whole numbers; scale them down to a fraction.
        private fun checkNull(value: Double?) = if (value == null) value else value / 100

        /**
         * Returns null when either value is missing or the divisor is zero, which avoids dividing
         * by zero.
         */
        private fun checkNull(v1: Double?, v2: Double?) = when {
            v1 == null || v2 == null || v2 == 0.0 -> null
            else -> v1 / v2
        }
    }
}
