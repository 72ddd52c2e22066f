/*
 * Hosts the recommended-report list. It builds a RecommendViewModel through a factory carrying
 * hasAuth, hands that model to a RecommendRvWrapper over the root view, and requests page 1 only
 * the first time the page becomes visible. hasAuth is read once from the arguments and comes from
 * saved state after recreation.
 */
package com.calnetor.iia.report.main.v5.page.recommend

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.view.scrollview.ChildScrollController
import com.calnetor.iia.report.R

class RecommendFragment: BaseFragment(), ChildScrollController {
    companion object{
        fun newInstance(): RecommendFragment {
            val args = Bundle()
            val fragment = RecommendFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var viewModel: RecommendViewModel
    private var rvWrapper: RecommendRvWrapper? = null
    private var hasAuth = false

    override fun getContentLayoutRes(): Int {
        return R.layout.report_merge_recycler_view_refresh
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments?.containsKey("has_auth") == true) {
            hasAuth = requireArguments().getBoolean("has_auth", false)
            // Clearing the key means a recreated fragment, whose arguments come back, skips this
            // branch and reads hasAuth from savedInstanceState instead.
            requireArguments().clear()
        } else if (savedInstanceState != null) {
            hasAuth = savedInstanceState.getBoolean("has_auth", false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("has_auth", hasAuth)
    }

    override fun onViewCreated(rootView: View?) {
        // A factory is needed because the view model takes hasAuth in its constructor. It runs
        // only when no instance is stored for this fragment, so a kept view model keeps its first
        // hasAuth.
        viewModel = ViewModelProvider(this, object: ViewModelProvider.Factory{
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RecommendViewModel(hasAuth) as T
            }
        }).get(RecommendViewModel::class.java)

        rootView?.let {
            rvWrapper = RecommendRvWrapper(it.context, it, viewModel, true)
            rvWrapper?.getRecyclerView()?.tag = "report_recommend_list"
        }
    }

    override fun onVisible(isVisible: Boolean) {
        super.onVisible(isVisible)
        if(isFirstVisible) {
            // Later visibility changes don't request again.
            viewModel.startRequest(1)
        }
    }

    override fun enableChildScroll(enable: Boolean) {
        // The parent's scroll control switches pull-to-refresh on or off.
        rvWrapper?.setCanRefresh(enable)
    }
}
