/*
 * Shows funds-flow data for one ticker. It drives a real-time card from StockFundsViewModel, and a
 * main-flow card and a history card from a shared StockFundsFlowViewModel. Routing injection in
 * onCreate fills mTicker and mNeedSearch from the arguments. Once the view exists, the cards are
 * wired to their view models and the top bar follows fundsMoneyFlowData. Both view models then get
 * the ticker and start interval requests. onResume starts the requests again and onPause stops
 * both, so polling only runs while the fragment is resumed.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.flow

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.FundsMoneyFlowHkBean
import com.calnetor.iia.stockmarket.databinding.StockmarketStockFundsFlowFragmentBinding
import com.calnetor.iia.stockmarket.marketv2.moneyflow.MarketMoneyFlowActivity
import com.calnetor.iia.stockmarket.marketv3.stock.funds.StockFundsViewModel

class StockFundsFlowFragment :BaseFragment() {

    private var binding: StockmarketStockFundsFlowFragmentBinding? = null

    private val realTimeFundsViewModel: StockFundsViewModel by viewModels()
    private val viewModel: StockFundsFlowViewModel by viewModels()

    @JvmField
    var mTicker = ""

    @JvmField
    var mNeedSearch = true

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(rootView: View?) {
        // If the container is missing, binding stays null, and initView and refreshTopView quietly
        // do nothing through their safe calls.
        if (rootView?.findViewById<View>(R.id.stock_ll_container) != null) {
            binding = StockmarketStockFundsFlowFragmentBinding.bind(rootView.findViewById<View>(R.id.stock_ll_container))
        }
        initView()
        initLiveData()
    }

    override fun onResume() {
        super.onResume()
        startRequest()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopIntervalRequest()
        realTimeFundsViewModel.stopIntervalRequest()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_stock_funds_flow_fragment
    }

    private fun initView() {
        binding?.apply {
            // mNeedSearch comes from the "needSearch" argument and defaults to true.
            sftTopBar.setNeedSearch(mNeedSearch)
            sftTopBar.setSearchBar("搜索查看个股资金流向数据") { _: View? ->
                ARouter.getInstance().build("/selfstock/search")
                        .withString("themeColor", EThemeColor.LIGHT.name)
                        .withBoolean("hasAiScan", false)
                        .withString("nextRouter", "/stock/funds/flow")
                        .navigation(sftTopBar.context)
            }
            sftTopBar.setAllMarketBtn { view: View? -> startActivity(Intent(
                    sftTopBar.context, MarketMoneyFlowActivity::class.java))
            }
            realTimeFundsCard.disableTitleClick()
            // The real-time card uses its own view model. The main-flow and history cards share
            // viewModel, and so they share one ticker and one request cycle.
            realTimeFundsCard.viewModel = realTimeFundsViewModel
            mainFlowCard.viewModel = viewModel
            historyFundsCard.viewModel = viewModel
        }
    }


    private fun initLiveData() {
        // Casting context to LifecycleOwner ties the observer to the host activity's lifecycle
        // rather than the fragment's. The cast throws if the context is not a LifecycleOwner. Null
        // beans are skipped.
        viewModel.fundsMoneyFlowData.observe(context as LifecycleOwner) { bean ->
            bean?.apply {
                refreshTopView(this)
            }
        }
        // The ticker must reach both view models before startRequest runs.
        setTicker(mTicker)
        startRequest()
    }

    private fun setTicker(ticker: String) {
        mTicker = ticker
        realTimeFundsViewModel.ticker = mTicker
        viewModel.ticker = mTicker
    }

    private fun startRequest() {
        // A blank ticker, such as the default "", starts no requests.
        if (mTicker.isNotBlank()) {
            viewModel.startIntervalRequest()
            realTimeFundsViewModel.startIntervalRequest()
        }
    }


    private fun refreshTopView(bean: FundsMoneyFlowHkBean) {
        binding?.sftTopBar?.apply {
            // The colour follows the sign of chgPct: 1.2 gives chart_market_red, -0.5 gives
            // chart_market_green, and 0 gives chart_market_default.
            val changeColor = when {
                bean.chgPct > 0 -> {
                    SkinColorUtils.getSkinColor(context,
                            "chart_market_red")
                }
                bean.chgPct < 0 -> {
                    SkinColorUtils.getSkinColor(context,
                            "chart_market_green")
                }
                else -> {
                    SkinColorUtils.getSkinColor(context,
                            "chart_market_default")
                }
            }
            setStockMarketInfo(bean.secShortName, bean.ticker, bean.lastPriceStr,
                    bean.chgPctStr, changeColor)
        }
    }
}
