/*
 * Hosts the industry forecast list and gates it behind the purchase state held by
 * `IndustryProsperityViewModel`. The view is wired in `onViewCreated`: an observer on `isPurchase`
 * either hides the buy overlay and starts loading, or shows the overlay and cleans the data.
 * Becoming visible calls `buyViewModel.start()`, and its result reaches the fragment through that
 * observer.
 */
package com.calnetor.iia.stockmarket.industry.forecast.first

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.forecast.third.IndustryProsperityViewModel

class IndustryForecastFragment: BaseFragment() {

    companion object {
        fun newInstance() = IndustryForecastFragment()
    }

    /**
     * Both view models are scoped to this fragment through `ViewModelProvider(this)`.
     */
    private val viewModel: IndustryForecastViewModel  by lazy {
        ViewModelProvider(this)[IndustryForecastViewModel::class.java]
    }

    private val buyViewModel: IndustryProsperityViewModel  by lazy {
        ViewModelProvider(this)[IndustryProsperityViewModel::class.java]
    }

    private var rvWrapper: RvWrapper? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_fragment_industry_forecast
    }

    override fun onViewCreated(rootView: View?) {
        if (rootView == null || context == null) {
            return
        }

        // The observer uses the activity as lifecycle owner, so it follows the activity's
        // lifecycle rather than the fragment's.
        buyViewModel.isPurchase.observe(activity as LifecycleOwner) { isPur ->
            if (isPur == true) {
                rootView.findViewById<View>(R.id.v_need_to_buy)?.run {
                    visibility = View.GONE
                }
                // Loading starts only while the fragment is visible to the user; a purchase result
                // that arrives while it is hidden just hides the overlay.
                if (isUserVisible) {
                    viewModel.start()
                }
            } else {
                rootView.findViewById<View>(R.id.v_need_to_buy)?.run {
                    visibility = View.VISIBLE
                }
                viewModel.clean()
            }
        }

        // `context` was checked non-null above, so `!!` here relies on that check.
        rvWrapper = RvWrapper(context!!, rootView, viewModel)
        RxJavaUtils.viewClick(rootView.findViewById<View>(R.id.iv_need_to_buy)) {
            buyViewModel.jumpSubscribe()
        }
    }

    /**
     * The purchase state is queried again each time the fragment becomes visible, and the
     * `isPurchase` observer then reacts to the result.
     */
    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        if (userVisibleHint) {
            buyViewModel.start()
        }
    }

}
