/*
 * Shows the points-usage list in a refreshable recycler layout. onViewCreated creates the
 * PointsUseViewModel and hands it to a PointsUseRvWrapper with preloading on, then sets the
 * empty-state text and image. onVisible must run after onViewCreated, because it reads the
 * lateinit viewModel to start the first request.
 */
package com.calnetor.irr.balance.points.detail.use

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.irr.balance.R

class PointsUseFragment : BaseFragment() {

    override fun getContentLayoutRes(): Int {
        return R.layout.balance_merge_recycler_view_refresh
    }

    private var rvWrapper: PointsUseRvWrapper? = null

    private lateinit var viewModel: PointsUseViewModel

    override fun onViewCreated(rootView: View?) {
        viewModel = ViewModelProvider(this).get(PointsUseViewModel::class.java)
        rootView?.let {
            // The wrapper shares this fragment's viewModel, so the rows come from whatever that
            // model loads.
            rvWrapper = PointsUseRvWrapper(
                    it.context, it, viewModel, true
            )
            rvWrapper?.recyclerView?.tag = "balance_points_use_list"
            // Empty-state text and image are set only when the status view is a StatusView. Any
            // other type keeps its defaults.
            rvWrapper?.statusView?.let { statusView ->
                if (statusView is StatusView) {
                    statusView.setNoDataContent("暂无记录")
                    statusView.setNoDataDrawable(ContextCompat.getDrawable(Utils.getContext(), R.drawable.balance_ic_no_data))
                }
            }
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // Loads only on first visibility, so becoming visible again does not restart the request.
        if (isFirstVisible) {
            viewModel.startRequest(1)
        }
    }
}
