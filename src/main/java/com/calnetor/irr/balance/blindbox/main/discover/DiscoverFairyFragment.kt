/*
 * Hosts two child tabs under an app bar whose visibility depends on whether the user has purchased
 * access, read from an activity-scoped BlindBoxMainViewModel. onViewCreated binds the view, sets
 * up the scroll-driven tab background and the tab switcher, then observes the auth resource and
 * requests it. Without a purchase, the app bar and auth group hide and an image that opens the
 * mall tool page shows instead. Tab selection routes to changeFragment, which adds both child
 * fragments once under tag names and afterwards only toggles which one is shown.
 */
package com.calnetor.irr.balance.blindbox.main.discover

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.utils.format2CommonTabList
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.blindbox.main.BlindBoxMainViewModel
import com.calnetor.irr.balance.blindbox.main.discover.catch_.CatchStockFragment
import com.calnetor.irr.balance.blindbox.main.discover.examine.ExamineStockFragment
import com.calnetor.irr.balance.databinding.DiscoverFairyFragmentBinding
import com.calnetor.irr.rrp_api.balance.EMallToolKit
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class DiscoverFairyFragment : BaseFragment() {
    private var binding: DiscoverFairyFragmentBinding? = null
    private var viewModel: BlindBoxMainViewModel? = null

    override fun onViewCreated(rootView: View?) {
        rootView?.let {
            binding = DiscoverFairyFragmentBinding.bind(rootView)
            binding?.ivNoAuth?.setOnClickListener {
                // The tool type sent is the DEMON_STOCK entry's name.
                ARouter.getInstance().build("/mall/goods/detail/tools")
                    .withString("type", EMallToolKit.DEMON_STOCK.name)
                    .navigation()
            }
        }
        // Both steps read binding, so they run after it is set from rootView.
        initView()
        initLiveData()
    }

    private fun initLiveData() {
        if (context is ViewModelStoreOwner) {
            // The fragment's context is its host activity, so this view model instance is shared
            // with anything else scoped to that activity.
            viewModel = ViewModelProvider((context as ViewModelStoreOwner)).get(BlindBoxMainViewModel::class.java)
        }
        if (context is LifecycleOwner) {
            // Observing through viewLifecycleOwner removes the observer when this fragment's view
            // is destroyed; a null result counts as not purchased.
            viewModel?.fairyStockAuthResource?.observe(viewLifecycleOwner) { data ->
                if (data?.isPurchase == true) {
                    binding?.apply {
                        appBar.visibility = View.VISIBLE
                        // Expanding on purchase restores the full header even if it had been
                        // collapsed before access was lost.
                        appBar.setExpanded(true)
                        groupHasAuth.visibility = View.VISIBLE
                        groupNoAuth.visibility = View.GONE
                    }
                } else {
                    binding?.apply {
                        appBar.visibility = View.GONE
                        appBar.setExpanded(false)
                        groupHasAuth.visibility = View.GONE
                        groupNoAuth.visibility = View.VISIBLE
                    }
                }
            }
        }
        // The request is made after the observer is registered, so its result reaches the
        // visibility switch above.
        viewModel?.fetchFairyStockAuth(this)
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
    }

    private fun initView() {
        // This local is captured by the listener and persists across its calls; starting at 0
        // means a first callback at offset 0 changes nothing.
        var currentOffset = 0
        binding?.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            if (currentOffset != offset) {
                currentOffset = offset
                // Offsets run from 0 when expanded to minus the total scroll range when collapsed;
                // with a range of 300, offset -298 gives 0.993 and a white background, while -296
                // gives 0.987 and stays transparent.
                val offsetAlpha = offset * 1f / appBarLayout.totalScrollRange
                if (abs(offsetAlpha) > 0.99f) {
                    binding?.flTabContainer?.setBackgroundColor(Color.WHITE)
                } else {
                    binding?.flTabContainer?.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        })
        binding?.tabLayout?.apply {
            // Tab position 0 is the first label and 1 the second, matching the index check in
            // changeFragment.
            setTabData(listOf("捉妖股", "盘妖股").format2CommonTabList())
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    changeFragment(position)
                }

                // Reselecting the current tab leaves the shown fragment unchanged.
                override fun onTabReselect(position: Int) {
                }
            })
            // Setting the selected tab and showing fragment 0 together keeps the highlighted tab
            // and the visible content in step at startup.
            currentTab = 0
        }
        changeFragment(0)
    }

    private fun changeFragment(index: Int) {
        // Fragments are looked up by their class simple name in this fragment's child manager.
        // Tabs added earlier are therefore reused and not added twice on repeated
        // switches.
        var stockFragment = childFragmentManager.findFragmentByTag(CatchStockFragment::class.java.simpleName) as? CatchStockFragment
        var examineFragment = childFragmentManager.findFragmentByTag(ExamineStockFragment::class.java.simpleName) as? ExamineStockFragment
        // On the first call both fragments are added in this one transaction, so the hide calls
        // below always find them present.
        val transaction = childFragmentManager.beginTransaction().apply {
            if (stockFragment == null) {
                stockFragment = CatchStockFragment.newInstance()
                add(R.id.fl_container, stockFragment!!, CatchStockFragment::class.java.simpleName)
            }
            if (examineFragment == null) {
                examineFragment = ExamineStockFragment.newInstance()
                add(R.id.fl_container, examineFragment!!, ExamineStockFragment::class.java.simpleName)
            }
        }
        // 隐藏所有，然后再根据传过来的值选择相应的fragment显示
        transaction.hide(stockFragment!!)
        transaction.hide(examineFragment!!)

        // Index 1 shows the examine tab; any other index falls back to the catch tab.
        transaction.show(if (index == 1) examineFragment!! else stockFragment!!)
        // commit schedules the transaction instead of running it immediately, so the swap shows up
        // after the current call returns.
        transaction.commit()
    }

    /**
     * The layout resource this fragment supplies to BaseFragment.
     */
    override fun getContentLayoutRes(): Int = R.layout.discover_fairy_fragment
    companion object {
        fun newInstance(): DiscoverFairyFragment {
            return DiscoverFairyFragment()
        }
    }
}
