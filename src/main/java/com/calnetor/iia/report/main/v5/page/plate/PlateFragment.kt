/*
 * Shows a paged list of plate report cards when the shared report view model reports access, and a
 * no-access layout with a subscribe action when it does not. onViewCreated first looks up the
 * views. It then creates this fragment's PlateViewModel and a PlateRvWrapper bound to it. Only
 * after that does it observe the activity-scoped ReportViewModel. Each access value switches which
 * layout is visible, and a granted value requests page 1. enableChildScroll forwards to the
 * wrapper's refresh switch.
 */
package com.calnetor.iia.report.main.v5.page.plate

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.view.scrollview.ChildScrollController
import com.calnetor.iia.report.R
import com.calnetor.iia.report.main.v5.ReportUtils
import com.calnetor.iia.report.main.v5.page.main.ReportViewModel
import com.calnetor.irr.rrp_api.report.bean.AiReportAuthBean

class PlateFragment : BaseFragment(), ChildScrollController {
    private var viewModel: PlateViewModel? = null
    private var groupContainer: Group? = null
    private var noAuthLayout: View? = null
    private var rvWrapper: PlateRvWrapper? = null
    private var reportViewModel: ReportViewModel? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.report_fragment_plate
    }

    override fun onViewCreated(rootView: View) {
        initView()
        initLiveData()
    }

    private fun initView() {
        mRootView?.let {
            noAuthLayout = it.findViewById(R.id.no_auth_layout)
            groupContainer = it.findViewById(R.id.group_container)

            // Tapping the no-access image starts the subscription flow.
            it.findViewById<View?>(R.id.iv_no_auth)?.setOnClickListener {
                ReportUtils.subscribeAiPaper()
            }
        }
    }

    private fun initLiveData() {
        viewModel = ViewModelProvider(this).get(PlateViewModel::class.java)

        val rootView = mRootView
        val vm = viewModel
        // The wrapper is built only when both exist; otherwise rvWrapper stays null and
        // enableChildScroll has no effect.
        if (rootView != null && vm != null) {
            rvWrapper = PlateRvWrapper(rootView.context, rootView, vm, true).apply {
                recyclerView?.tag = "report_plate_list"
            }
        }

        (context as? FragmentActivity)?.let {
            // Scoped to the activity, so this instance is shared with other fragments of the same
            // activity rather than owned by this fragment.
            reportViewModel = ViewModelProvider(it).get(ReportViewModel::class.java)
            // Observed with the fragment's view as owner, so callbacks keep arriving while the view
            // lives, and each new access value re-runs this branch.
            reportViewModel?.productAuthResource?.observe(viewLifecycleOwner, Observer<AiReportAuthBean> { bean ->
                if (bean?.hasAuth == true) {
                    showContainer()
                    // Every granted value requests page 1 again, and page 1 clears the existing
                    // list, so the list reloads from the start.
                    viewModel?.startRequest(1)
                } else {
                    showNoAuth()
                }
            })
        }
    }

    private fun showContainer() {
        // Setting the Group's visibility shows or hides all of its referenced views together.
        groupContainer?.visibility = View.VISIBLE
        noAuthLayout?.isVisible = false
    }

    private fun showNoAuth() {
        groupContainer?.visibility = View.GONE
        noAuthLayout?.isVisible = true
    }

    override fun enableChildScroll(enable: Boolean) {
        rvWrapper?.setCanRefresh(enable)
    }

    companion object {
        fun newInstance(): PlateFragment {
            // No arguments are put in the bundle.
            val args = Bundle()
            val fragment = PlateFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
