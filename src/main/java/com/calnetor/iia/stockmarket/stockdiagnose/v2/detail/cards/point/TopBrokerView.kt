/*
 * Shows a stock's top institutional holders as up to three rows, plus a line chart and a gate that
 * covers the card when the user lacks access. When the context is a ViewModelStoreOwner, the view
 * shares DiagnosePointCardViewModel with its host. Each emission of topData runs refreshUi,
 * refreshChart and refreshAuthView in that order. show makes the view visible and asks the view
 * model for data, and hide only hides it. The access gate is checked again whenever the diagnose
 * service's auth data changes while the view is visible.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.point

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.calnetor.common_chart_v2.controller_calnetor.commonline.LightLineChartController
import com.calnetor.common_chart_v2.wrapper.ChartFlagWrapper2
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.DiagnoseTopOrgBean
import com.calnetor.iia.stockmarket.common.bean.OrgHold
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnosePointTopBrokerBinding
import com.calnetor.iia.stockmarket.utils.MarketViewUtils
import com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService
import com.github.mikephil.charting.data.LineDataSet

import com.alibaba.android.arouter.launcher.ARouter

class TopBrokerView : FrameLayout {

    private var binding: StockmarketDiagnosePointTopBrokerBinding? = null
    /**
     * Stays null when the context is not a ViewModelStoreOwner, so no observers are registered and
     * no data reaches the views.
     */
    private var viewModel: DiagnosePointCardViewModel? = null
    private var flagWrapper: ChartFlagWrapper2? = null
    private var chart: LightLineChartController? = null

    /**
     * Resolved through ARouter on first use, with no locking around the lazy initialisation.
     */
    private val diagnoseService: IStockDiagnoseService? by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().navigation(IStockDiagnoseService::class.java)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        binding = StockmarketDiagnosePointTopBrokerBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.topChart?.let {
            // The anonymous controller turns off the x axis and both y axes, so only the line
            // itself is drawn.
            chart = object : LightLineChartController(it, true) {
                override fun initSet() {
                    super.initSet()
                    mChart.xAxis.isEnabled = false
                }

                override fun onSetYAxis() {
                    super.onSetYAxis()
                    mChart.getAxisRight(0).isEnabled = false
                    mChart.getAxisLeft(0).isEnabled = false
                }
            }
            // Wraps the same chart view and is given the first data set of each new chart in
            // refreshChart.
            flagWrapper = ChartFlagWrapper2(it)
        }

        // The context is also cast to LifecycleOwner, so both observers follow the host's
        // lifecycle.
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context).get(DiagnosePointCardViewModel::class.java)
            viewModel?.topData?.observe(context as LifecycleOwner, { bean ->
                refreshUi(bean)
                refreshChart(bean)
                refreshAuthView()
            })

            // An auth change redraws only the gate, and only when the value is non-null and this
            // view is visible.
            diagnoseService!!.authLiveData.observe(context as LifecycleOwner) { bean ->
                if (bean != null && visibility == View.VISIBLE) {
                    refreshAuthView()
                }
            }
        }
    }

    private fun refreshChart(bean: DiagnoseTopOrgBean?) {
        val data = bean?.chartData
        // With chart data, the chart is shown and the status view hidden. Without it, the chart
        // becomes INVISIBLE, so it keeps its layout space, and the status view appears.
        if (data != null) {
            (data.lineData?.getDataSetByIndex(0) as? LineDataSet)?.let {
                flagWrapper?.setData(it)
            }

            chart?.chart?.run {
                visibility = View.VISIBLE
            }
            binding?.chartStatusView?.run {
                visibility = View.GONE
            }
        } else {
            chart?.chart?.run {
                visibility = View.INVISIBLE
            }
            binding?.chartStatusView?.run {
                visibility = View.VISIBLE
            }
        }
        // Runs in both branches, so a null data value is passed to the controller as well.
        chart?.setDataWithAnimateY(data)
    }

    private fun refreshUi(bean: DiagnoseTopOrgBean?) {
        binding?.run {
            //标题文本简介
            if (bean?.statement.isNullOrEmpty()) {
                clTopDescContainer.visibility = View.GONE
            } else {
                clTopDescContainer.visibility = View.VISIBLE
                tvTopDesc.text = Html.fromHtml(bean?.statement)
                tvTopDesc.setTextColor(ContextCompat.getColor(context, R.color.color_H20))
            }
            //组件隐藏显示，根据列表是不是空。和上面对应的
            if (bean?.orgHoldList.isNullOrEmpty()) {
                llPointTopContainer.visibility = View.GONE
            } else {
                llPointTopContainer.visibility = View.VISIBLE
            }

            // Only the first three holders are shown and later entries are ignored. Row 0 is never
            // hidden here; it disappears only with the container when the list is empty.
            val holdOne = bean?.orgHoldList?.getOrNull(0)
            val holdTwo = bean?.orgHoldList?.getOrNull(1)
            val holdThree = bean?.orgHoldList?.getOrNull(2)
            if (holdOne != null) {
                tvTopName0.text = holdOne.orgName
                // Called before the date text is set because it only adjusts the date view's
                // padding and the value's icon.
                refreshTvValue(tvTopValue0, tvTopTime0, holdOne)
                tvTopTime0.text = holdOne.endDate
                refreshTvRate(tvTopRate0, holdOne)
                refreshSelectBg(llTopContainer0, 0)
            }
            if (holdTwo != null) {
                llTopContainer1.visibility = View.VISIBLE
                tvTopName1.text = holdTwo.orgName
                refreshTvValue(tvTopValue1, tvTopTime1, holdTwo)
                tvTopTime1.text = holdTwo.endDate
                refreshTvRate(tvTopRate1, holdTwo)
                refreshSelectBg(llTopContainer1, 1)
            } else {
                llTopContainer1.visibility = View.GONE
            }
            if (holdThree != null) {
                llTopContainer2.visibility = View.VISIBLE
                tvTopName2.text = holdThree.orgName
                refreshTvValue(tvTopValue2, tvTopTime2, holdThree)
                tvTopTime2.text = holdThree.endDate
                refreshTvRate(tvTopRate2, holdThree)
                refreshSelectBg(llTopContainer2, 2)
            } else {
                llTopContainer2.visibility = View.GONE
            }
        }
    }

    private fun refreshTvValue(tv: TextView, tvTime: TextView, holdBean: OrgHold?) {
        if (holdBean != null) {
            tv.text = holdBean.holdVolStr
            //增减持图标
            val drawable = when {
                // Labels are compared exactly with the strings for increased holding (red up
                // arrow) and reduced holding (green down arrow).
                holdBean.label == "增持" -> {
                    ContextCompat.getDrawable(context, R.drawable.stockmarket_ic_red_up_arrow_3)
                }
                holdBean.label == "减持" -> {
                    ContextCompat.getDrawable(context, R.drawable.stockmarket_ic_green_down_arrow_3)
                }
                else -> {
                    null
                }
            }
            if (drawable != null) {
                // The date view gets 9dp of right padding while an arrow icon is shown and none
                // otherwise.
                tvTime.setPadding(0, 0, ScreenUtils.dp2px(9f), 0)
            } else {
                tvTime.setPadding(0, 0, 0, 0)
            }
            // setCompoundDrawables needs explicit bounds, so the intrinsic minimum size is set
            // first. A label other than the two known ones clears any earlier icon.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
                tv.setCompoundDrawables(null, null, drawable, null);
            } else {
                tv.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    private fun refreshTvRate(tv: TextView, holdBean: OrgHold?) {
        if (holdBean != null) {
            tv.text = holdBean.predictRetStr
            // A missing predictRet is coloured as 0.0.
            tv.setTextColor(MarketViewUtils.getMarketThemeLightColor(holdBean.predictRet ?: 0.0))
        }
    }

    private fun refreshSelectBg(bgView: View, index: Int) {
        // Without a view model the index falls back to -1, so no row is highlighted.
        if (index == (viewModel?.topBrokerSelectIndex ?: -1)) {
            bgView.setBackgroundResource(R.color.color_20B13_30B13)
        } else {
            bgView.background = null
        }
        // A tap stores this row's index in the shared view model; the highlight is decided when
        // refreshUi next calls this method.
        bgView.setOnClickListener {
            viewModel?.topBrokerSelectIndex = index
        }
    }

    //重置权限
    private fun refreshAuthView() {

        // Reads the latest topData, so nothing happens before the first emission arrives.
        viewModel?.topData?.value?.let {
            if (visibility == View.VISIBLE && binding != null) {
                // A true isOrgPurchase opens the card whatever the login or service auth state.
                // Otherwise the service must report hasAuth and the user must be logged in. For
                // example, hasAuth true while logged out with isOrgPurchase false shows the gate.
                val isAuth = it.isOrgPurchase == true
                if ((diagnoseService?.authLiveData?.value?.hasAuth == true && User.INSTANCE.isLogin()) || isAuth) {
                    binding?.topNoAuthContainer?.hideNoAuth()
                } else {
                    binding?.topNoAuthContainer?.showNoAuth(binding!!.dianoseTopContainer)
                }
            }
        }
    }

    fun show() {
        visibility = View.VISIBLE
        // The result arrives through the topData observer registered in the constructor.
        viewModel?.requestTop()
    }

    fun hide() {
        // Pending data still updates the views after hiding, but refreshAuthView skips its work
        // while the view is not visible.
        visibility = View.GONE
    }
}
