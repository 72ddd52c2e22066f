/*
 * A home-page card that lists selected funds with small line charts and swaps the shown funds on a
 * timer. It takes FundsMainViewModel from its context and observes goldenFundResource. When a
 * non-empty list arrives, it wraps the list in a ListDataManager built with a size of 3, shows
 * that manager's first batch, and starts a repeating SimpleTimer whose callback shows the next
 * batch. visible and inVisible resume and pause that timer, and destroy stops it. The more button
 * and item taps open web pages through ARouter, using addresses built from the fund web base URL.
 */
package com.calnetor.iia.fund.main.golden

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_chart_v2.controller_calnetor.simple.SmallChartController
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.time.timer.SimpleTimer
import com.calnetor.iia.fund.DyFund
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.common.beans.HomeFundBean
import com.calnetor.iia.fund.databinding.DyFundMainGoldenSelectBinding
import com.calnetor.iia.fund.main.FundsMainViewModel
import com.calnetor.iia.fund.main.ListDataManager
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.Entry

/**
 * 首页“基金-精选基金”模块
 */
class FundGoldenSelectCard @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {

    /**
     * The layout is inflated with attach set to true, so it becomes this card's children. This
     * property is declared above init, so it is ready before initView reads it.
     */
    private val binding = DyFundMainGoldenSelectBinding.inflate(LayoutInflater.from(context), this, true)

    private var rvAdapter: GoldenFundsRvAdapter? = null
    private var viewModel: FundsMainViewModel? = null
    /**
     * Stays null until a non-empty result arrives. Each later non-empty result replaces it, and
     * the running timer reads this field, so it picks up the new list.
     */
    private var listDataManager: ListDataManager<HomeFundBean.ItemFund>? = null

    /**
     * Stays null until the first non-empty result arrives. destroy sets it back to null, so a
     * later result would create a fresh timer.
     */
    private var mTimer: SimpleTimer? = null

    init {
        initView()
        initData()
    }

    private fun initView() {
        if (DyFund.INSTANCE.isRobotFund) {
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be
            // set first or the arrow has no size.
            ContextCompat.getDrawable(context, R.drawable.common_ic_arrow_right_blue_5)?.let {
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                binding.btnMore.setCompoundDrawables(null, null, it, null)
            }
        }
        binding.btnMore.setTextColor(DyFund.INSTANCE.getFundBaseColor())
        binding.btnMore.setOnClickListener {
            val uri = Uri.parse("${DyFund.INSTANCE.getFundWebBaseUrl()}/fund/great?hideNavBar=1")
            ARouter.getInstance().build(uri).navigation()
        }
        // The check keeps an existing adapter and its click listener instead of building a second
        // one.
        if (rvAdapter == null) {
            val adapter = GoldenFundsRvAdapter()
            adapter.setOnItemClickListener { _, _, position ->
                adapter.getItem(position)?.let {
                    val uri = Uri.parse("${DyFund.INSTANCE.getFundWebBaseUrl()}/fund/info?fundCode=${it.fundCode}")
                    ARouter.getInstance().build(uri).navigation()
                }
            }
            rvAdapter = adapter
        }
        binding.rvFunds.adapter = rvAdapter
        // Shows the loading text until the observer delivers funds.
        rvAdapter?.setEmptyView(R.layout.dy_fund_item_empty_layout, binding.rvFunds)
        rvAdapter?.emptyView?.findViewById<TextView>(R.id.tv_empty)?.let {
            it.text = "加载中..."
        }
    }

    private fun initData() {
        // The card only loads data when its context is a ViewModelStoreOwner. Otherwise it stays
        // on the loading view. Scoping the model to the context shares one instance with the rest
        // of that page.
        if (viewModel != null || context !is ViewModelStoreOwner) {
            return
        }
        viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(FundsMainViewModel::class.java)
        // Without a LifecycleOwner the model is kept but never observed.
        if (context !is LifecycleOwner) {
            return
        }

        viewModel?.goldenFundResource?.observe(context as LifecycleOwner, Observer { result ->
            if (result?.funds.isNullOrEmpty()) {
                rvAdapter?.setEmptyView(R.layout.dy_fund_item_empty_layout, binding.rvFunds)
            } else {
                // The !! cannot fail here, because isNullOrEmpty returning false means result was
                // non-null.
                val manager = ListDataManager(result!!.funds, 3)
                listDataManager = manager
                rvAdapter?.setNewData(manager.nextDisplayDatas())
                // After the first call this does nothing, because the timer already exists.
                startTimer()
            }
        })
    }

    // Rotates the displayed funds every 8 seconds
    private fun startTimer() {
        if (mTimer == null) {
            // The observer runs on the main thread, so the timer is bound to that thread's looper.
            mTimer = SimpleTimer(Looper.myLooper())
            mTimer!!.setCallback {
                LogUtils.i("FundHomePage-FundGoldenSelectCard timer callback")
                displayNextData()
            }
            mTimer!!.start(8000, 8000)
            LogUtils.i("FundHomePage-FundGoldenSelectCard timer start")
        }
    }

    private fun displayNextData() {
        // Posting keeps the adapter update on the UI thread, whatever thread the timer callback
        // uses.
        post { rvAdapter?.setNewData(listDataManager?.nextDisplayDatas()) }
    }

    override fun visible() {
        super.visible()
        LogUtils.i("FundHomePage-FundGoldenSelectCard timer resume")
        // Before any data has arrived there is no timer, so becoming visible only logs.
        if (mTimer != null) {
            mTimer!!.resume()
        }
    }

    override fun inVisible() {
        super.inVisible()
        LogUtils.i("FundHomePage-FundGoldenSelectCard timer pause")
        if (mTimer != null) {
            mTimer!!.pause()
        }
    }

    override fun destroy() {
        LogUtils.i("FundHomePage-FundGoldenSelectCard timer stop")
        if (mTimer != null) {
            mTimer!!.stop()
            mTimer = null
        }
    }


    class Holder(view: View?) : BaseViewHolder(view) {

        /**
         * This is null when the item layout has no chart_view. drawChart then builds entries but
         * draws nothing.
         */
        private var chartController: SmallChartController?

        init {
            val chartView: CombinedChart? = view?.findViewById(R.id.chart_view)
            chartController = chartView?.let { SmallChartController(it) }
        }

        fun drawChart(dataList: List<HomeFundBean.ItemFund.KlineData>, isYearPositive: Boolean) {
            val entries: MutableList<Entry> = ArrayList(dataList.size)
            // Each point uses the list index as x and value as y, and carries the source KlineData
            // as its payload.
            dataList.forEachIndexed { index, data ->
                entries.add(Entry(index.toFloat(), data.value.toFloat(), data))
            }
            val dataSet = BaseLineDataSet(entries, "")
            // A positive year is drawn in red. Otherwise the line is blue for the robot fund, or
            // uses setChartDataBy165987.
            if (isYearPositive) {
                chartController?.setChartDataByRed(dataSet)
            } else {
                if (DyFund.INSTANCE.isRobotFund) { chartController?.setChartDataByBlue(dataSet) }
                else chartController?.setChartDataBy165987(dataSet)
            }
        }
    }


    private class GoldenFundsRvAdapter(@LayoutRes layoutResId:Int = R.layout.dy_fund_item_funds_info_layout): BaseQuickAdapter<HomeFundBean.ItemFund, Holder>(layoutResId){
        override fun convert(helper: Holder, item: HomeFundBean.ItemFund) {
            val color: Int = when (item.isYearPositive) {
                false -> R.color.color_G3
                else -> R.color.color_R7
            }
            helper.setText(R.id.tv_funds_name, item.fundName)
                .setText(R.id.tv_funds_ticker, item.fundCode)
                .setText(R.id.tv_funds_type, item.fundType)
                .setText(R.id.tv_desc, item.fundHighlight)
                .setText(R.id.tv_chgPct, item.yearChgPctStr)
                .setTextColor(R.id.tv_chgPct, ContextCompat.getColor(Utils.getContext(), color))

            // When klineData is null, no chart call is made for this row.
            item.klineData?.let {
                helper.drawChart(it, item.isYearPositive?:true)
            }

        }
    }

}
