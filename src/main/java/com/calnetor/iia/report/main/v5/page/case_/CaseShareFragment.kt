/*
 * Hosts the case-share list page. It resolves an auth flag from its arguments or saved state,
 * builds a CaseShareViewModel seeded with that flag, and hands the view model to a
 * CaseShareRvWrapper that renders the cards. It also observes the activity-scoped ReportViewModel:
 * it shows a toast for each free-unlock result and reloads page 1 when product-auth data carrying
 * freeTimes arrives. The first page is requested on first visibility, and later visibility is
 * forwarded to ReportViewModel.
 */
package com.calnetor.iia.report.main.v5.page.case_

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common_utils.toast.DyToast
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.view.scrollview.ChildScrollController
import com.calnetor.iia.report.R
import com.calnetor.iia.report.main.v5.page.main.ReportViewModel

class CaseShareFragment : BaseFragment(), ChildScrollController {

    companion object {
        /**
         * The bundle starts empty, so hasAuth stays false unless the caller adds a has_auth
         * boolean before the fragment is created.
         */
        fun newInstance(): CaseShareFragment {
            val args = Bundle()
            val fragment = CaseShareFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The value is passed into the view model factory below, so it is fixed for the life of that
     * view model.
     */
    private var hasAuth = false
    private var reportViewModel: ReportViewModel? = null
    private lateinit var viewModel: CaseShareViewModel
    private var rvWrapper: CaseShareRvWrapper? = null

    override fun getContentLayoutRes(): Int = R.layout.report_merge_recycler_view_refresh

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The flag is read once and the arguments cleared, so a recreated fragment takes the
            // hasAuth kept in its saved state instead of re-reading it.
            if (it.containsKey("has_auth")) {
                hasAuth = it.getBoolean("has_auth", false)
                it.clear()
            }
        }
        // Saved state is read after the arguments, so on recreation its value wins over any
        // arguments still present.
        savedInstanceState?.let {
            if (it.containsKey("has_auth")) {
                hasAuth = it.getBoolean("has_auth", false)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("has_auth", hasAuth)
    }

    override fun onViewCreated(rootView: View?) {
        // A custom factory is needed because CaseShareViewModel takes the auth flag in its
        // constructor. ViewModelProvider calls it only when no instance is stored for this
        // fragment, so a retained view model keeps the flag it was first built with.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CaseShareViewModel(hasAuth) as T
            }
        }
        viewModel = ViewModelProvider(this, factory)[CaseShareViewModel::class.java]
        rootView?.let {
            // Passing true for needPreLoad makes the wrapper preload one card view holder at
            // construction.
            rvWrapper = CaseShareRvWrapper(it.context, it, viewModel, true)
            rvWrapper?.recyclerView?.tag = "report_case_share_list"
        }

        // Without a FragmentActivity context the method returns here and reportViewModel stays
        // null. The observers below are then never registered, and onVisible has nothing to
        // forward to.
        val fragmentActivity = (context as? FragmentActivity)?: return
        reportViewModel = ViewModelProvider(fragmentActivity)[ReportViewModel::class.java]
        // The observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed. A true value toasts success; false or null toasts the network-problem string.
        reportViewModel?.freeUnlockResource?.observe(viewLifecycleOwner)  {
            if (it == true) {
                DyToast.toast("领取成功")
            } else {
                DyToast.toast(R.string.network_problem)
            }
        }
        // A reload from page 1 happens only when a non-null payload has non-null freeTimes. The
        // rebound cards then pick up the new count in the wrapper's setCardContent.
        reportViewModel?.productAuthResource?.observe(viewLifecycleOwner) {
            it?.apply {
                if (freeTimes != null) {
                    viewModel.startRequest(1)
                }
            }
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // Only the first visibility loads page 1. Later visibility does not reload here and is
        // passed to ReportViewModel.onVisible instead.
        if (isFirstVisible()) {
            viewModel.startRequest(1)
        } else {
            reportViewModel?.onVisible()
        }
    }

    override fun enableChildScroll(enable: Boolean) {
        rvWrapper?.setCanRefresh(enable)
    }
}
