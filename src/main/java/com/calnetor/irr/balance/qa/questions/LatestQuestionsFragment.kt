/*
 * Shows the latest-questions list inside a collapsing app bar. onViewCreated binds the layout,
 * links the app bar offset to pull-to-refresh and creates the view model and the list wrapper.
 * Visibility callbacks are passed to the wrapper, which holds lists that arrive while the fragment
 * is hidden. The first visible call requests page 1.
 */
package com.calnetor.irr.balance.qa.questions

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceLatestQuestingsFragmentBinding

class LatestQuestionsFragment : BaseFragment() {

    private var viewModel: LatestQuestionsViewModel? = null

    private var binding: BalanceLatestQuestingsFragmentBinding? = null

    private var rvWrapper: LatestQuestionsRvWrapper? = null

    override fun getContentLayoutRes(): Int = R.layout.balance_latest_questings_fragment

    override fun onViewCreated(rootView: View?) {
        if (rootView == null) return

        binding = BalanceLatestQuestingsFragmentBinding.bind(rootView)
        initView()
        initLiveData()
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        if (!userVisibleHint) return
        LogUtils.i("onVisible")
        // The wrapper is marked visible before any request starts, so held data is shown first.
        rvWrapper?.onVisible()
        // Only the first visible call starts the page 1 request; later ones only flush held lists.
        if (isFirstVisible) {
            viewModel?.startRequest(1)
        }
    }

    override fun onInvisible() {
        LogUtils.i("onInvisible")
        rvWrapper?.onInvisible()
        // Stops a running refresh indicator when the page is hidden.
        rvWrapper?.pullToRefresh?.refreshComplete()
        super.onInvisible()
    }

    private fun initView() {
        binding?.appBar?.addOnOffsetChangedListener { _, verticalOffset ->
            enableNestedScroll(verticalOffset == 0)
        }
    }

    private fun initLiveData() {
        viewModel = ViewModelProvider(this).get(LatestQuestionsViewModel::class.java)
        binding?.root?.let { rootView ->
            val context = context!!
            // true makes the wrapper preload card view holders.
            rvWrapper = LatestQuestionsRvWrapper(context, rootView, viewModel!!, true)
            rvWrapper?.recyclerView?.tag = "latest_questing_recycler_view"
        }
        viewModel?.countUpdateTipsData?.observe(viewLifecycleOwner){
            // The pair's first value must equal "recommonend" exactly. Updates that arrive while
            // the fragment is hidden are dropped, not queued.
            if("recommonend" == it.first && isUserVisible){
                binding?.tvUpdateTips?.setUpdateCountTxt(it.second)
            }
        }

    }

    private fun enableNestedScroll(enable: Boolean) {
        rvWrapper?.setCanRefresh(enable)
    }

    companion object {
        @Suppress("UNUSED")
        fun newInstance(): LatestQuestionsFragment {
            return LatestQuestionsFragment()
        }
    }
}
