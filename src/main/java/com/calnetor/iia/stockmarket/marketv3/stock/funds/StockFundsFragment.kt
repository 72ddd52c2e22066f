/*
 * Hosts the funds cards for one stock and starts or pauses their work as the fragment's visibility
 * changes. onViewCreated reads the StockBean from the arguments once and seeds two fragment-scoped
 * view models with its code and name. The cards sit in a ViewStub that is inflated on the first
 * visible call, after which each card is handed its view model and shown. Later visibility changes
 * reach the cards through a LifeContainerWrapper, and interval requests on the funds view model
 * run only between onVisible and onInvisible.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.wrapper.LifeContainerWrapper
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.stock.funds.cards.BlockTradeCard
import com.calnetor.iia.stockmarket.marketv3.stock.funds.cards.MarginTradingCard
import com.calnetor.iia.stockmarket.marketv3.stock.funds.cards.RankBoardCard
import com.calnetor.iia.stockmarket.marketv3.stock.funds.cards.RealTimeFundsCard
import com.calnetor.iia.stockmarket.marketv3.stock.funds.hk.StockFundsHkViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.funds.hk.movecard.FundsHkMoveCard
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean

class StockFundsFragment : BaseFragment() {

    companion object {
        /**
         * A null bean leaves arguments unset, so onViewCreated finds no bean: the funds view model
         * then gets a null ticker and name, and the HK view model an empty ticker.
         */
        fun newInstance(stockBean: StockBean?): StockFundsFragment {
            return StockFundsFragment().apply {
                if (stockBean != null) {
                    val bundle = Bundle().apply {
                        putParcelable("bean", stockBean)
                    }
                    arguments = bundle
                }
            }
        }
    }

    private var fundViewModel: StockFundsViewModel? = null
    private var hkViewModel: StockFundsHkViewModel? = null
    private var cardLifeWrapper: LifeContainerWrapper? = null

    override fun onViewCreated(rootView: View) {
        // The null check stops the view models from being re-seeded when the view is created
        // again; ViewModelProvider scoped to this fragment would return the same instances anyway.
        if (fundViewModel == null) {
            val bean: StockBean? = arguments?.getParcelable("bean")
            fundViewModel = ViewModelProvider(this)[StockFundsViewModel::class.java]
            hkViewModel = ViewModelProvider(this)[StockFundsHkViewModel::class.java]
            fundViewModel?.ticker = bean?.code
            fundViewModel?.name = bean?.name
            hkViewModel?.ticker = bean?.code ?: ""
        }
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_funds_fragment_layout
    }

    override fun onVisible(userVisibleHint: Boolean) {
        if (userVisibleHint) {
            // findViewById finds the ViewStub only until it is inflated, because setting it
            // VISIBLE inflates the layout and removes the stub from the hierarchy. Later calls
            // therefore get null and take the ?: branch, which only re-shows the existing cards.
            mRootView.findViewById<ViewStub?>(R.id.vs_detail_funds_fragment)?.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                    // This must follow inflation, because the card views looked up in
                    // initViewModel exist only once the stub has been replaced by its layout.
                    initViewModel()
                    cardLifeWrapper = LifeContainerWrapper(mRootView)
                } else {
                    cardLifeWrapper?.visible()
                }
            } ?: cardLifeWrapper?.visible()
            // Runs on every visible call, first or later; onInvisible pauses it again.
            fundViewModel?.startIntervalRequest()
        }
        super.onVisible(userVisibleHint)
    }

    private fun initViewModel() {
        // A card missing from the layout is skipped. For BlockTradeCard, assigning viewModel
        // registers its LiveData observer before visible() may start a fetch, so the two steps
        // stay in this order.
        mRootView?.apply {
            findViewById<RealTimeFundsCard?>(R.id.realTimeFundsCard)?.apply {
                viewModel = fundViewModel
                visible()
            }
            findViewById<RankBoardCard?>(R.id.rankBoardCard)?.apply {
                viewModel = fundViewModel
                visible()
            }
            findViewById<MarginTradingCard?>(R.id.marginTradingCard)?.apply {
                viewModel = fundViewModel
                visible()
            }
            findViewById<BlockTradeCard?>(R.id.blockTradeCard)?.apply {
                viewModel = fundViewModel
                visible()
            }
            // Only this card takes the HK view model; the other four share the funds view model.
            findViewById<FundsHkMoveCard?>(R.id.fundsHkMoveCard)?.apply {
                viewModel = hkViewModel
                visible()
            }
        }
    }

    override fun onInvisible() {
        // The cards are told first, then polling stops, before the base class handles the change.
        cardLifeWrapper?.inVisible()
        fundViewModel?.stopIntervalRequest()
        super.onInvisible()
    }

}
