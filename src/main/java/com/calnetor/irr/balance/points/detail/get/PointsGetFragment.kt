/*
 * Hosts the earned-points list. On view creation it builds the view model and the recycler wrapper
 * and sets the empty-state text and image. It requests page 1 only the first time it becomes
 * visible, so data loads lazily once.
 */
package com.calnetor.irr.balance.points.detail.get

import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.irr.balance.R

class PointsGetFragment: BaseFragment() {
    private var rvWrapper: PointsGetRvWrapper? = null
    private lateinit var viewModel: PointsGetViewModel

    override fun getContentLayoutRes(): Int = R.layout.balance_fragment_points_get

    override fun onViewCreated(rootView: View?) {
        // Scoped to this fragment, so the same model instance is returned while the fragment
        // lives.
        viewModel = ViewModelProvider(this).get(PointsGetViewModel::class.java)
        rootView?.let {
            // The view model is assigned first because the wrapper takes it in its constructor.
            // needPreLoad makes the wrapper prepare a card holder in the background.
            rvWrapper = PointsGetRvWrapper(it.context, it, viewModel, needPreLoad = true)
            rvWrapper?.recyclerView?.tag = "balance_points_get_list"
            (rvWrapper?.statusView as? StatusView)?.apply {
                setNoDataContent("暂无记录")
                setNoDataDrawable(ContextCompat.getDrawable(Utils.getContext(), R.drawable.balance_ic_no_data))
            }
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // Only the first visibility triggers a load, and later visits keep the data already
        // loaded.
        if (isFirstVisible()) {
            viewModel.startRequest(1)
        }
    }
}
