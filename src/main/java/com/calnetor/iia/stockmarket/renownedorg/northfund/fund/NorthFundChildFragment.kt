/*
 * Shows a flow card limited to north data and drives an activity-scoped MarketHkViewModel, set to
 * chart-only data, by forwarding visibility changes to it.
 */
package com.calnetor.iia.stockmarket.renownedorg.northfund.fund

import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.calnetor.common_utils.Utils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketNorthFundChildFragmentBinding
import com.calnetor.iia.stockmarket.marketv2.hk.MarketHkViewModel

class NorthFundChildFragment : BaseFragment() {
    private var binding: StockmarketNorthFundChildFragmentBinding? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_north_fund_child_fragment
    }

    /**
     * Binds to the fl_container view inside the inflated layout; if that view is missing, binding
     * stays null and the card setup below is skipped.
     */
    override fun onViewCreated(rootView:View?){
        rootView?.run {
            findViewById<View>(R.id.fl_container)?.let {
                binding = StockmarketNorthFundChildFragmentBinding.bind(it)
            }
        }
        binding?.cardFlow?.run {
            showOnlyNorthData(true)
            setBackgroundColor(SkinColorUtils.getSkinColor(Utils.getContext(), "color_h21_w1"))
        }
        // Created once per fragment instance; the provider is keyed on the activity, so every
        // fragment of the same activity gets the same MarketHkViewModel, including its
        // onlyShowChartData flag.
        if (viewModel == null) {
            activity?.takeIf { it is ViewModelStoreOwner }?.let {
                viewModel = ViewModelProvider(it as ViewModelStoreOwner)[MarketHkViewModel::class.java].apply { onlyShowChartData = true }
            }
        }
    }

    private var viewModel :MarketHkViewModel? = null

    /**
     * Forwards only when the hint is true, passing whether this is the first time the page has
     * become visible.
     */
    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        if(userVisibleHint){
            viewModel?.onVisible(isFirstVisible)
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        viewModel?.onInvisible()
    }

    companion object {
        fun newInstance(): NorthFundChildFragment {
            return NorthFundChildFragment()
        }
    }
}
