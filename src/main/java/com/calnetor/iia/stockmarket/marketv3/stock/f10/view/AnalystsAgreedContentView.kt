/*
 * Shows analyst consensus figures for up to five years as a bar-and-line chart plus five
 * label/value rows, switchable between profit and income figures. Data arrives through the
 * viewModel setter, which observes consensusData and stores each emission in dataBeans. The two
 * buttons and each emission call switchData with type 0 or 1. switchData turns the stored beans
 * into five Points and a DataBean, and setData copies that DataBean into the text views and the
 * chart controller. The companion helpers pick the bean fields by type and by whether a bean is
 * predicted.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.f10.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.calnetor.common_chart_v2.chart.DyCombinedChart
import com.calnetor.common_chart_v2.controller_calnetor.f10.F10FinancialChartController
import com.calnetor.common_chart_v2.controller_calnetor.f10.F10FinancialData
import com.calnetor.common_chart_v2.controller_calnetor.f10.F10FinancialDataBean
import com.calnetor.common_chart_v2.controller_calnetor.f10.Point
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.utils.NumberFormatUtils.anyNumber2StringWithPercentCheckNull
import com.calnetor.iia.module_common.utils.NumberFormatUtils.anyNumber2StringWithUnitCheckNull
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.f10service.bean.F10ConsensusNetBean
import com.calnetor.iia.stockmarket.marketv3.stock.f10.F10BriefViewModel

import skin.support.widget.SkinCompatLinearLayout

/**
 * Each of the three constructors inflates the same layout into this view, binds every lateinit
 * field and wires both buttons. Those fields are set before the listeners, the observer or an
 * outside setData call can reach them.
 */
class AnalystsAgreedContentView : SkinCompatLinearLayout {

    /**
     * Read once from the current skin when the view is created. getColorSpannableString uses
     * zhangColor for line values above zero, dieColor below zero and normalColor at exactly zero.
     */
    private val zhangColor = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_zhang")
    private val dieColor = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_die")
    private val normalColor = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default")
    /**
     * radioBtn0 stands for type 0 and radioBtn1 for type 1. Exactly one is selected after
     * construction and after every click, and the observer reads radioBtn1.isSelected to pick the
     * type.
     */
    private lateinit var radioBtn0: TextView
    private lateinit var radioBtn1: TextView
    private lateinit var tvLegend01: TextView
    private lateinit var tvLegend02: TextView
    private lateinit var tvNetRevenueValue: TextView
    private lateinit var tvKey01: TextView
    private lateinit var tvKey02: TextView
    private lateinit var tvKey03: TextView
    private lateinit var tvKey04: TextView
    private lateinit var tvKey05: TextView
    private lateinit var tvValue01: TextView
    private lateinit var tvValue02: TextView
    private lateinit var tvValue03: TextView
    private lateinit var tvValue04: TextView
    private lateinit var tvValue05: TextView
    /**
     * tvValue01 to tvValue05 show the formatted bar values and tvValue11 to tvValue15 the coloured
     * line values, one pair per point index 0 to 4, matching DataBean's value fields.
     */
    private lateinit var tvValue11: TextView
    private lateinit var tvValue12: TextView
    private lateinit var tvValue13: TextView
    private lateinit var tvValue14: TextView
    private lateinit var tvValue15: TextView
    /**
     * Shown when dataBeans is null or empty, and hidden once a non-empty list is drawn.
     */
    private lateinit var tvEmpty: TextView

    /**
     * One controller per view. Every setData call hands it a new F10FinancialData and then calls
     * refresh.
     */
    private lateinit var chartController: F10FinancialChartController

    /**
     * Latest list from consensusData, null until the first emission. It is kept so that button
     * clicks can redraw without waiting for a new emission.
     */
    private var dataBeans: List<F10ConsensusNetBean>? = null

    /**
     * Assigning null only clears the field; nothing is observed for it.
     */
    var viewModel: F10BriefViewModel? = null
        set(value) {
            field = value
            // The context is cast to FragmentActivity, so this view must sit in one. The observer
            // is tied to that activity's lifecycle, not this view's. Each assignment adds another
            // observer to the new model's consensusData. Every emission replaces dataBeans and
            // redraws with the type of the selected button.
            value?.consensusData?.observe(context as FragmentActivity, Observer {
                dataBeans = it
                // The type follows the visible selection, so a new emission keeps the user's
                // choice instead of falling back to type 0.
                switchData(if (radioBtn1.isSelected) 1 else 0)
            })
        }

    constructor(context: Context) : super(context) {
        // Inflating with this view as the parent attaches the layout's children here and returns
        // this view as rootView. The other two constructors repeat the same steps, so any change
        // here must be copied to them.
        val rootView = View.inflate(context, R.layout.stockmarket_view_f10_analysts_agreed_expand, this)
        radioBtn0 = rootView.findViewById(R.id.rb_button_01)
        // Button 01 starts selected to match switchData's default type 0, which the viewModel
        // observer uses while it stays selected.
        radioBtn0.isSelected = true
        radioBtn1 = rootView.findViewById(R.id.rb_button_02)
        // A click on the already selected button does nothing, so no redraw happens. Otherwise the
        // selection moves and switchData redraws with type 0.
        radioBtn0.setOnClickListener {
            if (!it.isSelected) {
                it.isSelected = true
                radioBtn1.isSelected = false
                switchData()
            }
        }
        // Mirror of the first listener: it moves the selection to radioBtn1 and redraws with type
        // 1.
        radioBtn1.setOnClickListener {
            if (!it.isSelected) {
                it.isSelected = true
                radioBtn0.isSelected = false
                switchData(1)
            }
        }
        tvLegend01 = rootView.findViewById(R.id.tv_legend_01)
        tvLegend02 = rootView.findViewById(R.id.tv_legend_02)
        tvNetRevenueValue = rootView.findViewById(R.id.tv_net_revenue_value)
        tvKey01 = rootView.findViewById(R.id.tv_key_1)
        tvKey02 = rootView.findViewById(R.id.tv_key_2)
        tvKey03 = rootView.findViewById(R.id.tv_key_3)
        tvKey04 = rootView.findViewById(R.id.tv_key_4)
        tvKey05 = rootView.findViewById(R.id.tv_key_5)
        tvValue01 = rootView.findViewById(R.id.tv_value_01)
        tvValue02 = rootView.findViewById(R.id.tv_value_02)
        tvValue03 = rootView.findViewById(R.id.tv_value_03)
        tvValue04 = rootView.findViewById(R.id.tv_value_04)
        tvValue05 = rootView.findViewById(R.id.tv_value_05)
        tvValue11 = rootView.findViewById(R.id.tv_value_11)
        tvValue12 = rootView.findViewById(R.id.tv_value_12)
        tvValue13 = rootView.findViewById(R.id.tv_value_13)
        tvValue14 = rootView.findViewById(R.id.tv_value_14)
        tvValue15 = rootView.findViewById(R.id.tv_value_15)
        tvEmpty = rootView.findViewById(R.id.tv_empty)

        chartController = F10FinancialChartController(rootView.findViewById<DyCombinedChart>(R.id.chart_wrapper), false)
    }

    /**
     * Same setup as the one-argument constructor, in the form Android uses when inflating this
     * view from XML with attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val rootView = View.inflate(context, R.layout.stockmarket_view_f10_analysts_agreed_expand, this)
        radioBtn0 = rootView.findViewById(R.id.rb_button_01)
        radioBtn0.isSelected = true
        radioBtn1 = rootView.findViewById(R.id.rb_button_02)
        radioBtn0.setOnClickListener {
            if (!it.isSelected) {
                it.isSelected = true
                radioBtn1.isSelected = false
                switchData()
            }
        }
        radioBtn1.setOnClickListener {
            if (!it.isSelected) {
                it.isSelected = true
                radioBtn0.isSelected = false
                switchData(1)
            }
        }
        tvLegend01 = rootView.findViewById(R.id.tv_legend_01)
        tvLegend02 = rootView.findViewById(R.id.tv_legend_02)
        tvNetRevenueValue = rootView.findViewById(R.id.tv_net_revenue_value)
        tvKey01 = rootView.findViewById(R.id.tv_key_1)
        tvKey02 = rootView.findViewById(R.id.tv_key_2)
        tvKey03 = rootView.findViewById(R.id.tv_key_3)
        tvKey04 = rootView.findViewById(R.id.tv_key_4)
        tvKey05 = rootView.findViewById(R.id.tv_key_5)
        tvValue01 = rootView.findViewById(R.id.tv_value_01)
        tvValue02 = rootView.findViewById(R.id.tv_value_02)
        tvValue03 = rootView.findViewById(R.id.tv_value_03)
        tvValue04 = rootView.findViewById(R.id.tv_value_04)
        tvValue05 = rootView.findViewById(R.id.tv_value_05)
        tvValue11 = rootView.findViewById(R.id.tv_value_11)
        tvValue12 = rootView.findViewById(R.id.tv_value_12)
        tvValue13 = rootView.findViewById(R.id.tv_value_13)
        tvValue14 = rootView.findViewById(R.id.tv_value_14)
        tvValue15 = rootView.findViewById(R.id.tv_value_15)
        tvEmpty = rootView.findViewById(R.id.tv_empty)

        chartController = F10FinancialChartController(rootView.findViewById<DyCombinedChart>(R.id.chart_wrapper), false)
    }

    /**
     * Same setup again, for the form that also takes a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val rootView = View.inflate(context, R.layout.stockmarket_view_f10_analysts_agreed_expand, this)
        radioBtn0 = rootView.findViewById(R.id.rb_button_01)
        radioBtn0.isSelected = true
        radioBtn1 = rootView.findViewById(R.id.rb_button_02)
        radioBtn0.setOnClickListener {
            if (!it.isSelected) {
                it.isSelected = true
                radioBtn1.isSelected = false
                switchData()
            }
        }
        radioBtn1.setOnClickListener {
            if (!it.isSelected) {
                it.isSelected = true
                radioBtn0.isSelected = false
                switchData(1)
            }
        }
        tvLegend01 = rootView.findViewById(R.id.tv_legend_01)
        tvLegend02 = rootView.findViewById(R.id.tv_legend_02)
        tvNetRevenueValue = rootView.findViewById(R.id.tv_net_revenue_value)
        tvKey01 = rootView.findViewById(R.id.tv_key_1)
        tvKey02 = rootView.findViewById(R.id.tv_key_2)
        tvKey03 = rootView.findViewById(R.id.tv_key_3)
        tvKey04 = rootView.findViewById(R.id.tv_key_4)
        tvKey05 = rootView.findViewById(R.id.tv_key_5)
        tvValue01 = rootView.findViewById(R.id.tv_value_01)
        tvValue02 = rootView.findViewById(R.id.tv_value_02)
        tvValue03 = rootView.findViewById(R.id.tv_value_03)
        tvValue04 = rootView.findViewById(R.id.tv_value_04)
        tvValue05 = rootView.findViewById(R.id.tv_value_05)
        tvValue11 = rootView.findViewById(R.id.tv_value_11)
        tvValue12 = rootView.findViewById(R.id.tv_value_12)
        tvValue13 = rootView.findViewById(R.id.tv_value_13)
        tvValue14 = rootView.findViewById(R.id.tv_value_14)
        tvValue15 = rootView.findViewById(R.id.tv_value_15)
        tvEmpty = rootView.findViewById(R.id.tv_empty)

        chartController = F10FinancialChartController(rootView.findViewById<DyCombinedChart>(R.id.chart_wrapper), false)
    }

    /**
     * Type 0 draws the profit fields and any other value draws the income fields. With a null or
     * empty list it only shows tvEmpty and leaves the earlier text and chart as they were.
     * Otherwise it hides tvEmpty, builds exactly TOTAL_SIZE points from the first entries and
     * passes a DataBean to setData.
     */
    private fun switchData(type: Int = 0) {
        dataBeans?.let {
            if (it.isNotEmpty()) {
                tvEmpty.visibility = View.GONE
                val tempPoints: MutableList<Point> = ArrayList()
                // always TOTAL_SIZE points; missing entries become empty points
                for (i in 0 until TOTAL_SIZE) {
                    // Entries past index 4 are ignored. Example: with 3 beans, points 0 to 2 come
                    // from beans and points 3 and 4 are Point(null, null, null, false), so their
                    // labels and line texts become "--".
                    val bean = if (dataBeans!!.size > i) dataBeans!![i] else null
                    if (bean != null) {
                        // The label is the year plus getPredictKey, so a predicted 2025 bean gives
                        // "2025E". Bar and line values use the same type, so switching buttons
                        // changes both together.
                        tempPoints.add(Point(bean.year.toString() + getPredictKey(bean.isIsPredict),
                                getBarValue(bean, type), getLineValue(bean, type), bean.isIsPredict))
                    } else {
                        tempPoints.add(Point(null, null, null, false))
                    }
                }
                // The header uses the last entry of the whole list, not the last of the five
                // points. With seven beans the header shows index 6 while the chart shows indices
                // 0 to 4.
                val lastBean = dataBeans!!.last()
                // Indexing tempPoints[0] to tempPoints[4] relies on the loop always producing
                // TOTAL_SIZE points; a smaller TOTAL_SIZE would throw here.
                setData(DataBean(
                        getRevenueKey(type, lastBean),
                        getRevenueValue(getRevenueKey(type, lastBean), type, lastBean),
                        getLegendLabel01(type),
                        getLegendLabel02(type),
                        F10FinancialDataBean(tempPoints),
                        tempPoints[0].typeDesc ?: "--",
                        tempPoints[1].typeDesc ?: "--",
                        tempPoints[2].typeDesc ?: "--",
                        tempPoints[3].typeDesc ?: "--",
                        tempPoints[4].typeDesc ?: "--",
                        anyNumber2StringWithUnitCheckNull(tempPoints[0].barValue),
                        anyNumber2StringWithUnitCheckNull(tempPoints[1].barValue),
                        anyNumber2StringWithUnitCheckNull(tempPoints[2].barValue),
                        anyNumber2StringWithUnitCheckNull(tempPoints[3].barValue),
                        anyNumber2StringWithUnitCheckNull(tempPoints[4].barValue),
                        getColorSpannableString(tempPoints[0].lineValue),
                        getColorSpannableString(tempPoints[1].lineValue),
                        getColorSpannableString(tempPoints[2].lineValue),
                        getColorSpannableString(tempPoints[3].lineValue),
                        getColorSpannableString(tempPoints[4].lineValue)
                ))
                // Returning skips the empty-state line below, which runs only when dataBeans is
                // null or empty.
                return
            }
        }
        tvEmpty.visibility = View.VISIBLE
    }

    /**
     * A null value gives a plain "--" with no span. Otherwise the whole percent text gets one
     * colour span chosen by sign. Example: 3.2 uses zhangColor, -1.0 uses dieColor, and 0.0 or NaN
     * uses normalColor, because both comparisons are false for them.
     */
    private fun getColorSpannableString(value: Double?): SpannableStringBuilder {
        return if (value == null) SpannableStringBuilder("--") else {
            val valueStr = anyNumber2StringWithPercentCheckNull(value)
            SpannableStringBuilder(valueStr).apply {
                setSpan(ForegroundColorSpan(when {
                    value > 0 -> zhangColor
                    value < 0 -> dieColor
                    else -> normalColor
                }), 0, valueStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Builds "key value(line)". The bar value comes from getBarValue, already scaled by 10000, and
     * the bracketed part keeps the colour span from getColorSpannableString. Example: type 0 and a
     * predicted 2025 bean give "净利润(2025E)" followed by the formatted predictProfit and the
     * coloured predictProfitYoy.
     */
    private fun getRevenueValue(key: String, type: Int, last: F10ConsensusNetBean): SpannedString {
        return SpannableStringBuilder().apply {
            append(key)
            append(" ")
            append(anyNumber2StringWithUnitCheckNull(getBarValue(last, type)))
            append("(")
            append(getColorSpannableString(getLineValue(last, type)))
            append(")")
        }.let {
            // Copied into an immutable SpannedString that keeps the spans, so the text view
            // receives a fixed snapshot of the builder.
            SpannedString(it)
        }
    }

    /**
     * Public, so callers can also draw a DataBean directly. It writes every text view and the
     * chart but never touches tvEmpty, so showing or hiding the empty state stays with switchData.
     * The header view receives netRevenueValue, which already begins with the key text.
     */
    fun setData(dataBean: DataBean) {
        tvNetRevenueValue.text = dataBean.netRevenueValue
        tvLegend01.text = dataBean.legend01
        tvLegend02.text = dataBean.legend02

        // The chart is rebuilt only when points is non-null. switchData always supplies a list of
        // five, so its redraws always reach refresh.
        if (dataBean.chartData.points != null) {
            chartController.setData(F10FinancialData().apply {
                initData(dataBean.chartData.points!!, false)
            })
            chartController.refresh()
        }
        tvKey01.text = dataBean.key1
        tvKey02.text = dataBean.key2
        tvKey03.text = dataBean.key3
        tvKey04.text = dataBean.key4
        tvKey05.text = dataBean.key5
        tvValue01.text = dataBean.value01
        tvValue02.text = dataBean.value02
        tvValue03.text = dataBean.value03
        tvValue04.text = dataBean.value04
        tvValue05.text = dataBean.value05
        tvValue11.text = dataBean.value11
        tvValue12.text = dataBean.value12
        tvValue13.text = dataBean.value13
        tvValue14.text = dataBean.value14
        tvValue15.text = dataBean.value15
    }

    /**
     * Indices line up with the points: key1, value01 and value11 describe point 0, through key5,
     * value05 and value15 for point 4. The value0x fields are bar texts from
     * anyNumber2StringWithUnitCheckNull, and the value1x fields are the sign-coloured line texts.
     */
    data class DataBean(
            val netRevenueKey: String,
            val netRevenueValue: SpannedString,
            val legend01: String,
            val legend02: String,
            val chartData: F10FinancialDataBean,
            val key1: String,
            val key2: String,
            val key3: String,
            val key4: String,
            val key5: String,
            val value01: String,
            val value02: String,
            val value03: String,
            val value04: String,
            val value05: String,
            val value11: SpannableStringBuilder,
            val value12: SpannableStringBuilder,
            val value13: SpannableStringBuilder,
            val value14: SpannableStringBuilder,
            val value15: SpannableStringBuilder)

    companion object {
        /**
         * Number of points and of key/value rows. switchData and DataBean index exactly five
         * entries, so this value must stay in step with them and with the layout's five rows.
         */
        private const val TOTAL_SIZE = 5

        /**
         * Label01 followed by the year and predict suffix in brackets. Example: type 1 and an
         * actual 2024 bean give "营业收入(2024年报)".
         */
        private fun getRevenueKey(type: Int, last: F10ConsensusNetBean): String {
            return "${getLegendLabel01(type)}(${last.year}${getPredictKey(last.isIsPredict)})"
        }

        /**
         * Chooses among four fields by the predict flag and the type, then scales the result by
         * 10000. Example: a predicted bean with predictIncome 2.5 and type 1 yields 25000.0. A
         * null field stays null.
         */
        private fun getBarValue(bean: F10ConsensusNetBean, type: Int): Double? {
            return if (bean.isIsPredict) {
                checkNull(if (type == 0) bean.predictProfit else bean.predictIncome)
            } else {
                checkNull(if (type == 0) bean.profit else bean.income)
            }
        }

        /**
         * Uses the same field choice as getBarValue but leaves the value unscaled. The bar and
         * line of a point therefore always come from the same side, predicted or actual, and the
         * same type.
         */
        private fun getLineValue(bean: F10ConsensusNetBean, type: Int): Double? {
            return if (bean.isIsPredict) {
                if (type == 0) bean.predictProfitYoy else bean.predictIncomeYoy
            } else {
                if (type == 0) bean.profitYoy else bean.incomeYoy
            }
        }

        // scales bar values by 10000, keeps null
        private fun checkNull(value: Double?): Double? {
            return value?.let { it * 10000L }
        }

        /**
         * Type 0 gives "净利润" and any other type gives "营业收入". The result serves both as the first
         * legend text and as the start of the header key.
         */
        private fun getLegendLabel01(type: Int): String {
            return if (type == 0) "净利润" else "营业收入"
        }

        /**
         * Ignores type, so the second legend reads the same for both buttons.
         */
        private fun getLegendLabel02(type: Int): String {
            return "同比"
        }

        /**
         * Suffix placed after the year, used in both the point labels and the header key.
         */
        private fun getPredictKey(isPredict: Boolean): String {
            return if (isPredict) "E" else "年报"
        }

    }
}
