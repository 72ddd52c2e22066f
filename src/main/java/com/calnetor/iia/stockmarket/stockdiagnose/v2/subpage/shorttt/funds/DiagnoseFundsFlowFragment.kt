/*
 * Shows fund-flow data for one ticker using two fragment-scoped view models: one feeds the
 * real-time card, and the other is shared by the main-flow and history cards. In onCreate the
 * ticker is injected from the "ticker" argument. onViewCreated then binds the views, registers the
 * observer, hands the ticker and theme to both models, and starts polling. onResume restarts
 * polling and onPause stops both models.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.shorttt.funds

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.FundsMoneyFlowHkBean
import com.calnetor.iia.stockmarket.databinding.StockDiagnoseFundsFlowFragmentBinding
import com.calnetor.iia.stockmarket.marketv3.stock.funds.StockFundsViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.StockFundsFlowViewModel
import com.calnetor.iia.stockmarket.utils.MarketViewUtils

class DiagnoseFundsFlowFragment: BaseFragment() {
    private val realTimeFundsViewModel: StockFundsViewModel by viewModels()
    private val viewModel: StockFundsFlowViewModel by viewModels()

    /**
     * The binding stays null when the root view has no stock_ll_container. Every later use goes
     * through binding?., so view setup and top-bar refreshes are then skipped.
     */
    private var binding: StockDiagnoseFundsFlowFragmentBinding? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.stock_diagnose_funds_flow_fragment
    }

    @JvmField
    @Autowired(name = "ticker")
    var mTicker = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before onViewCreated, because setTicker copies mTicker into both
        // view models there.
        ARouter.getInstance().inject(this)
    }

    override fun onViewCreated(rootView: View?) {
        rootView?.findViewById<View>(R.id.stock_ll_container)?.let {
            binding = StockDiagnoseFundsFlowFragmentBinding.bind(it)
        }
        initView()
        initLiveData()
    }

    override fun onResume() {
        super.onResume()
        // On first display, startRequest runs both here and in initLiveData.
        startRequest()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopIntervalRequest()
        realTimeFundsViewModel.stopIntervalRequest()
    }

    private fun initView() {
        binding?.apply {
            realTimeFundsCard.apply {
                disableTitleClick()
                // Inside this apply block, this.viewModel is the card's property, not the
                // fragment's viewModel field.
                this.viewModel = realTimeFundsViewModel
            }
            mainFlowCard.viewModel = viewModel
            historyFundsCard.viewModel = viewModel
        }
    }

    private fun initLiveData() {
        // The observer uses the fragment's view lifecycle as its owner, so it is removed when the
        // view is destroyed.
        viewModel.fundsMoneyFlowData.observe(viewLifecycleOwner) {
            // Null emissions are dropped, so the top bar keeps its last values.
            refreshTopView(it ?: return@observe)
        }
        // The ticker is set before startRequest so that the first request already carries it.
        setTicker(mTicker)
        startRequest()
    }

    private fun setTicker(ticker: String) {
        mTicker = ticker
        realTimeFundsViewModel.let {
            it.ticker = mTicker
            // Both models get the "light" theme, which matches the light-theme colour lookup in
            // refreshTopView.
            it.theme = "light"
        }

        viewModel.let {
            it.ticker = mTicker
            it.theme = "light"
        }
    }

    private fun startRequest() {
        // A blank ticker, whether empty or only spaces, starts no polling in either model.
        if (mTicker.isNotBlank()) {
            viewModel.startIntervalRequest()
            realTimeFundsViewModel.startIntervalRequest()
        }
    }

    private fun refreshTopView(bean: FundsMoneyFlowHkBean) {
        binding?.sftTopBar?.run {
            // The text colour comes from the sign and size of chgPct through the light-theme
            // helper.
            val colorRes = MarketViewUtils.getMarketThemeLightColor(bean.chgPct)
            setStockMarketInfo(
                bean.secShortName,
                bean.ticker,
                bean.lastPriceStr,
                bean.chgPctStr,
                colorRes
            )
        }
    }
}
