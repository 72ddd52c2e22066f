/*
 * Hosts the award-winning Q&A list. On view creation it binds the layout, builds the view model
 * and list wrapper, and watches for update tips. Visibility changes go to the wrapper, which holds
 * back lists while the fragment is hidden. The first page is requested only the first time the
 * fragment becomes visible.
 */
package com.calnetor.irr.balance.qa.reward

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceAwardWinningQaFragmentBinding

class AwardWinningQaFragment : BaseFragment() {

    companion object {
        fun newInstance(): AwardWinningQaFragment {
            return AwardWinningQaFragment()
        }
    }

    private var binding: BalanceAwardWinningQaFragmentBinding? = null
    private var viewModel: AwardWinningQaViewModel? = null

    private var rvWrapper: AwardWinningQaRvWrapper? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.balance_award_winning_qa_fragment
    }

    /**
     * rvWrapper is only created in initLiveData, and enableNestedScroll does nothing while it is
     * still null.
     */
    override fun onViewCreated(rootView: View?) {
        rootView?.let {
            binding = BalanceAwardWinningQaFragmentBinding.bind(rootView)
            initView()
            initLiveData()
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        if (userVisibleHint) {
            LogUtils.i("onVisible")

            // Marking the wrapper visible first lets it apply any list that arrived while the
            // fragment was hidden.
            rvWrapper?.onVisible()

            if (isFirstVisible) {
                viewModel?.startRequest(1)
            }
        }
    }

    override fun onInvisible() {
        LogUtils.i("onInvisible")

        rvWrapper?.onInvisible()
        // Ends any running pull-to-refresh so it does not stay open while the fragment is hidden.
        rvWrapper?.pullToRefresh?.refreshComplete()

        super.onInvisible()
    }

    private fun initView() {
        // Pull-to-refresh is allowed only while the app bar offset is 0, that is, fully expanded.
        binding?.appBar?.addOnOffsetChangedListener { appbar, verticalOffset ->
            enableNestedScroll(verticalOffset == 0)
        }
    }

    private fun initLiveData() {
        viewModel = ViewModelProvider(this).get(AwardWinningQaViewModel::class.java)

        binding?.root?.let {
            rvWrapper = AwardWinningQaRvWrapper(context!!, it, viewModel!!, true)

            rvWrapper?.recyclerView?.setTag("award_winning_qa_recycler_view")
        }

        viewLifecycleOwner?.let {
            // Tips are shown only for the "recommonend" key and only while the user can see the
            // fragment. Any other tip is dropped.
            viewModel?.countUpdateTipsData?.observe(it) { data ->
                if ("recommonend" == data.first && isUserVisible) {
                    binding?.tvUpdateTips?.setUpdateCountTxt(data.second)
                }
            }
        }
    }


    private fun enableNestedScroll(enable: Boolean) {
        rvWrapper?.setCanRefresh(enable)
    }

}
