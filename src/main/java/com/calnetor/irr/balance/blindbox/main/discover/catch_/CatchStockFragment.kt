/*
 * Shows a stock list grouped into tabs. The view model fetched at start posts a name-to-bean map,
 * each key becomes a custom tab, and selecting a tab passes that key's bean to the potential stock
 * view. A status view covers the content while loading and shows the no-data state on a null or
 * empty map, and tapping it fetches again. The binding is set in onViewCreated before initLiveData
 * runs, and each later step does nothing while it is null.
 */
package com.calnetor.irr.balance.blindbox.main.discover.catch_

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.common.beans.CatchFairyBean
import com.calnetor.irr.balance.databinding.CatchStockFragmentBinding
import com.google.android.material.tabs.TabLayout

class CatchStockFragment : BaseFragment() {

    private var binding: CatchStockFragmentBinding? = null
    private var viewModel: CatchStockViewModel? = null
    private var tabEntity: List<String>? = null
    override fun getContentLayoutRes() = R.layout.catch_stock_fragment

    override fun onViewCreated(rootView: View?) {
        binding = rootView?.let { CatchStockFragmentBinding.bind(it) }
        initView()
        initLiveData()
    }

    private fun initLiveData() {
        showLoading()
        // The view model comes from the host context's store, so it is shared with that host and
        // its map outlives this fragment's view; if the context is not a store owner, no fetch is
        // made.
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(
                    CatchStockViewModel::class.java)
        }
        if (context is LifecycleOwner) {
            // Observes with the view's lifecycle as owner, so the callback ends with this
            // fragment's view.
            viewModel?.catchFairyResource?.observe(viewLifecycleOwner, Observer {
                // A null map and an empty map both end in the no-data state here.
                if (it.isNullOrEmpty()) {
                    onEmptyData()
                    return@Observer
                }
                binding?.commonStatusView?.hideLoading()
                binding?.commonStatusView?.visibility = View.GONE
                binding?.groupContent?.visibility = View.VISIBLE
                initData(it)
            })
        }
        viewModel?.fetchDemonStock()
    }

    private fun initView() {
        binding?.let {
            // Tapping the status view fetches again, and does nothing until initLiveData has set
            // the view model.
            it.commonStatusView?.setOnClickListener { viewModel?.fetchDemonStock() }
            initTab()
        }

    }

    private fun initData(stockMap: Map<String, CatchFairyBean>) {
        binding?.let {
            it.tabLayout.removeAllTabs()
            // Tab order follows the map's key order, and this list is what changeContent uses to
            // turn a tab position back into a key.
            tabEntity = stockMap.keys.toList()
            tabEntity?.forEach { title ->
                val tabItem = it.tabLayout.newTab().setCustomView(R.layout.balance_catch_stock_tab_item)
                tabItem.customView?.findViewById<AppCompatTextView>(R.id.tvTabTitle)?.text = title
                it.tabLayout.addTab(tabItem)
            }
            changeContent(0)
        }

    }

    private fun initTab() {
        binding?.let {
            it.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab skips the restyle and shows the first tab's data.
                    tab?.customView?.findViewById<AppCompatTextView?>(R.id.tvTabTitle)?.setTextAppearance(tab.customView!!.context, R.style.balance_tab_select_style)
                    changeContent(tab?.position ?: 0)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<AppCompatTextView?>(R.id.tvTabTitle)?.setTextAppearance(tab.customView!!.context, R.style.balance_tab_normal_style)

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }
    }

    private fun changeContent(tabIndex: Int) {
        if (binding == null) {
            return
        }
        val name = tabEntity?.getOrNull(tabIndex)
        val data = if (name.isNullOrBlank()) null else viewModel?.catchFairyResource?.value?.get(name)
        data?.also {
            // The position passed on is one-based, so the first tab, index 0, gives 1.
            binding!!.potentialStock.setData(tabIndex + 1, it)
        }
    }


    private fun showLoading() {
        binding?.commonStatusView?.visibility = View.VISIBLE
        binding?.commonStatusView?.showLoading()
    }


    private fun onEmptyData() {
        binding?.commonStatusView?.hideLoading()
        binding?.commonStatusView?.onNoDataFail()
    }


    companion object {
        fun newInstance(): CatchStockFragment {
            return CatchStockFragment()
        }
    }


}
