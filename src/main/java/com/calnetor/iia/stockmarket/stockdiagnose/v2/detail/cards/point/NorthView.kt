/*
 * Shows a card with a commentary block, up to three holder rows and two stacked line charts, all
 * fed by a view model. The init block inflates the layout and builds both chart controllers before
 * observing anything. When the context is a ViewModelStoreOwner, it then subscribes to the view
 * model's north data and to the diagnose service's auth data. Each north update redraws the
 * commentary, the holder rows and both charts. Each auth update pushes a permission-and-login flag
 * into the view model and toggles the third legend; show() makes the card visible and triggers a
 * request.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.point

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.controller_calnetor.commonline.LightLineChartController
import com.calnetor.common_chart_v2.wrapper.CombinedTouchWrapper
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.DiagnoseNorthBean
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnosePointNorthBinding
import com.calnetor.iia.stockmarket.utils.MarketViewUtils
import com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.CombinedData
import android.widget.TextView

/**
 * 诊断-北向资金
 */
class NorthView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Set once in initLegend; every later access goes through ?., so calls made before inflation
     * do nothing.
     */
    private var binding: StockmarketDiagnosePointNorthBinding? = null
    /**
     * Resolved through ARouter on first access, which happens in init; NONE mode skips lazy
     * synchronization.
     */
    private val diagnoseService: IStockDiagnoseService by lazy(LazyThreadSafetyMode.NONE) { ARouter.getInstance().navigation(IStockDiagnoseService::class.java) }
    private var viewModel: DiagnosePointCardViewModel? = null
    private val dp6: Int by lazy { ScreenUtils.dp2px(6f) }
    private var topChartController: LightLineChartController? = null
    private var bottomChartController: LightLineChartController? = null

    /**
     * initLegend must run before initChart, because the chart controllers are built from the chart
     * views in binding; in the other order they would receive null charts.
     */
    init {
        initLegend()
        initChart()
        (context as? ViewModelStoreOwner)?.let {
            // ViewModelProvider returns the same instance for the same owner and class, so other
            // views using this owner share this view model.
            viewModel = ViewModelProvider(it)[DiagnosePointCardViewModel::class.java]
            viewModel?.northData?.observe(context as LifecycleOwner) { diagnoseNorthBean ->
                refreshTopAndBottom(diagnoseNorthBean)
                refreshChart(diagnoseNorthBean?.chartData)
            }
            diagnoseService.authLiveData.observe(context as LifecycleOwner) {
                it?.let { dataBean ->
                    val hasAuth = dataBean.hasAuth == true && User.INSTANCE.isLogin()
                    viewModel?.setUserAuth(hasAuth)
                    // A null dataBean skips this block, leaving the previous flag and legend
                    // visibility as they were.
                    binding?.tvLegend2?.isVisible = hasAuth
                }
            }
        }
    }

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
     */
    private fun initLegend() {
        binding = StockmarketDiagnosePointNorthBinding.inflate(LayoutInflater.from(context), this, true)

        binding?.tvLegend0?.setCompoundDrawables(getLegendBarDrawable(R.color.color_F5A623), null, null, null)
        binding?.tvLegend1?.setCompoundDrawables(getLegendBarDrawable(R.color.color_R7), null, null, null)
        binding?.tvLegend2?.setCompoundDrawables(getLegendBarDrawable(R.color.color_9E00FF), null, null, null)
        // This legend is a square dp6 by dp6, while the others use the default dp6 by dp6/3 bar;
        // if dp6 is 18 px, that is 18x18 against 18x6.
        binding?.tvLegend3?.setCompoundDrawables(getLegendBarDrawable(R.color.color_B13, dp6, dp6), null, null, null)
    }

    private fun initChart() {
        // The top chart keeps the base x-axis setup and only removes the axis line.
        topChartController = object : LightLineChartController(binding?.northChart0, true) {
            override fun onSetXAxis(xAxis: XAxis?) {
                super.onSetXAxis(xAxis)
                xAxis?.setDrawAxisLine(false)
            }
        }
        bottomChartController = object : LightLineChartController(binding?.northChart1, false) {
            // super is not called here, and the whole x axis of the bottom chart is disabled.
            override fun onSetXAxis(xAxis: XAxis) {
                xAxis.isEnabled = false
            }
        }

        // With force set to true, each axis shows exactly this many evenly spaced labels: three on
        // both sides of the top chart and two on the left of the bottom chart.
        binding?.northChart0?.getAxisLeft(0)?.setLabelCount(3, true)
        binding?.northChart0?.getAxisRight(0)?.setLabelCount(3, true)
        binding?.northChart1?.getAxisLeft(0)?.setLabelCount(2, true)
        binding?.northChart1?.getAxisRight(0)?.isEnabled = false

        // openHighlight is called only on the bottom chart's controller.
        bottomChartController?.openHighlight()

        // Both charts are registered with one CombinedTouchWrapper, which is not kept in a field.
        val combineWrap = CombinedTouchWrapper()
        combineWrap.addChart(binding?.northChart0)
        combineWrap.addChart(binding?.northChart1)
    }

    private fun refreshChart(chartData: Pair<CombinedData?, CombinedData?>?) {
        // the status view is shown only when the top chart has no data
        binding?.chartStatusView?.isVisible = chartData?.first == null

        // A null pair passes null to both controllers.
        topChartController?.setDataWithAnimateY(chartData?.first)
        bottomChartController?.setDataWithAnimateY(chartData?.second)
    }

    private fun refreshTopAndBottom(data: DiagnoseNorthBean?) {
        binding?.let {
            // Null data or an empty comment both hide the commentary block.
            if (data?.comment.isNullOrEmpty()) {
                it.clFinanceContainer.isVisible = false
            } else {
                it.clFinanceContainer.isVisible = true
                // The comment is rendered as HTML markup; the empty-string fallback is never
                // reached because of the check above.
                it.tvFinanceDesc.text = Html.fromHtml(data?.comment ?: "")
                it.tvFinanceDesc.setTextColor(ContextCompat.getColor(context, R.color.color_H20))
            }

            // Up to three holders are shown; rows past the list's size are cleared, so no text
            // from an earlier refresh stays.
            if (data?.hkHoldList.isNullOrEmpty()) {
                it.llBrokerTopContianer.isVisible = false
            } else {
                it.llBrokerTopContianer.isVisible = true
            }
            // getOrNull yields null past the list's end, which routes that row to clearRow.
            val top0 = data?.hkHoldList?.getOrNull(0)
            val top1 = data?.hkHoldList?.getOrNull(1)
            val top2 = data?.hkHoldList?.getOrNull(2)
            top0?.let { top ->
                it.tvBrokerName0.text = top0.orgName
                refreshTvValue(it.tvBrokerValue0, top)
                refreshTvRate(it.tvBrokerRate0, top)
            } ?: clearRow(it.tvBrokerName0, it.tvBrokerValue0, it.tvBrokerRate0)
            top1?.let { top ->
                it.tvBrokerName1.text = top1.orgName
                refreshTvValue(it.tvBrokerValue1, top)
                refreshTvRate(it.tvBrokerRate1, top)
            } ?: clearRow(it.tvBrokerName1, it.tvBrokerValue1, it.tvBrokerRate1)
            top2?.let { top ->
                it.tvBrokerName2.text = top2.orgName
                refreshTvValue(it.tvBrokerValue2, top)
                refreshTvRate(it.tvBrokerRate2, top)
            } ?: clearRow(it.tvBrokerName2, it.tvBrokerValue2, it.tvBrokerRate2)
        }
    }

    private fun refreshTvRate(tv: TextView, top: DiagnoseNorthBean.HkHold?) {
        top?.let {
            tv.text = top.predictRetStr
            // A null predictRet is colored as 0.0.
            tv.setTextColor(MarketViewUtils.getMarketThemeLightColor(top.predictRet ?: 0.0))
        }
    }

    private fun refreshTvValue(tv: TextView, top: DiagnoseNorthBean.HkHold?) {
        top?.let {
            tv.text = top.holdValStr

            // Labels are matched as exact strings.
            val arrowDrawable: Drawable? = when (top.label) {
                "增持" -> ContextCompat.getDrawable(context, R.drawable.stockmarket_ic_red_up_arrow_3)
                "减持" -> ContextCompat.getDrawable(context, R.drawable.stockmarket_ic_green_down_arrow_3)
                else -> null
            }
            // A label other than the two known values clears any arrow from an earlier refresh.
            if (arrowDrawable != null) {
                // setCompoundDrawables draws only within bounds already set on the drawable, so
                // without this line the arrow would not show.
                arrowDrawable.setBounds(0, 0, arrowDrawable.minimumWidth, arrowDrawable.minimumHeight)
                tv.setCompoundDrawables(null, null, arrowDrawable, null)
            } else {
                tv.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    private fun clearRow(name: TextView, value: TextView, rate: TextView) {
        name.text = ""
        value.text = ""
        // Also removes any arrow left by refreshTvValue.
        value.setCompoundDrawables(null, null, null, null)
        rate.text = ""
    }

    fun show() {
        visibility = View.VISIBLE
        // The view is made visible first; the response arrives later through the northData
        // observer in init.
        viewModel?.requestNorth()
    }

    fun hide() {
        // Displayed data is kept; the next show() requests fresh data.
        visibility = View.GONE
    }

    /**
     * The color is resolved through Utils.getContext(). Integer division shapes the defaults: with
     * dp6 at 18 px, the bar is 18x6 and the corner radius is 3 px. The radius is set only when
     * ShapeUtils returns a GradientDrawable.
     */
    fun getLegendBarDrawable(@ColorRes colorRes: Int, width: Int = dp6, height: Int = dp6 / 3): Drawable {
        val drawable = ShapeUtils.createRectShape(ContextCompat.getColor(Utils.getContext(), colorRes), width, height)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        if (drawable is GradientDrawable) {
            drawable.cornerRadius = (dp6 / 6).toFloat()
        }
        return drawable
    }
}
