/*
 * Hosts the clue-data screen: it inflates a layout holding three overview cards and gives each
 * card the same ViewModel and this fragment as its lifecycle owner. The cards register their
 * LiveData observers and start their requests only once both fields are set, so onViewCreated must
 * run before they become visible.
 */
package com.calnetor.iia.forecast.limitupclue.cluedata

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.forecast.R
import com.calnetor.iia.forecast.limitupclue.cluedata.industry.IndustryOverviewCard
import com.calnetor.iia.forecast.limitupclue.cluedata.limituptype.LimitUpTypeOverviewCard
import com.calnetor.iia.forecast.limitupclue.cluedata.marketperform.WholeMarketPerformCard
import com.calnetor.iia.forecast.utils.InjectorHelper
import com.calnetor.iia.module_common.base.BaseFragment

class ClueDataFragment : BaseFragment() {

    override fun getContentLayoutRes(): Int {
        return R.layout.forecast_clue_data_fragment
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so all three cards share one instance and
     * its cached LiveData values, which also survive configuration changes.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            InjectorHelper.getClueDataFactory()
        )[ClueDataViewModel::class.java]
    }

    override fun onViewCreated(rootView: View?) {
        // Every lookup is null-safe, so a card missing from the layout is skipped.
        rootView?.findViewById<WholeMarketPerformCard>(R.id.marketPerformCard)?.apply {
            mLifecycleOwner = this@ClueDataFragment
            mViewModel = this@ClueDataFragment.mViewModel
        } //整体表现卡片
        rootView?.findViewById<LimitUpTypeOverviewCard>(R.id.limit_up_type_card)//涨停分布卡片
            ?.apply {
                mLifecycleOwner = this@ClueDataFragment
                mViewModel = this@ClueDataFragment.mViewModel
            }
        rootView?.findViewById<IndustryOverviewCard>(R.id.industryOverviewCard)
            ?.apply {
                mLifecycleOwner = this@ClueDataFragment
                mViewModel = this@ClueDataFragment.mViewModel
            }
    }

    companion object{
        fun newInstance(): ClueDataFragment {
            return ClueDataFragment()
        }
    }

}
