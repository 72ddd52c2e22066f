package com.calnetor.iia_indic.data.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia_indic.R
import com.calnetor.iia_indic.data.discovery.industry.IndustryViewModel
import com.calnetor.iia_indic.data.discovery.industry.cards.potential.PotentialOpportunitiesHolder
import com.calnetor.iia_indic.data.discovery.macro.MacroViewModel

/**
 * 发现: the macro cards (institutions' viewpoints, the newest important data) and the industry
 * cards (viewpoints, main products' top movers, industries with potential). The cards read the
 * activity's view models; this page asks them for their data once its view is made (beside the
 * page in front, so the cards are filled before the tab is chosen).
 */
class DiscoveryFragment : BaseFragment() {

    private val macroViewModel by lazy { ViewModelProvider(requireActivity()).get(MacroViewModel::class.java) }
    private val industryViewModel by lazy { ViewModelProvider(requireActivity()).get(IndustryViewModel::class.java) }

    override fun getContentLayoutRes(): Int = R.layout.indic_discovery_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = view.findViewById<LinearLayout>(R.id.ll_potential)
        industryViewModel.industryChanceResource.observe(viewLifecycleOwner, Observer { list ->
            container.removeAllViews()
            list?.forEach { bean ->
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.indic_item_potential_opportunities_layout, container, false)
                PotentialOpportunitiesHolder(context, view).bean = bean
                container.addView(view)
            }
        })
        if (savedInstanceState == null || industryViewModel.industryChanceResource.value == null) {
            macroViewModel.requestMacroPageData()
            industryViewModel.requestPageData()
        }
    }
}
