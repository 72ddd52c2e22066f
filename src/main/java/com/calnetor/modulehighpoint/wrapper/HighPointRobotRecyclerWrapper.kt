package com.calnetor.modulehighpoint.wrapper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.modulehighpoint.wrapper.adapter.RobotRecyclerAdapter
import com.calnetor.modulehighpoint.wrapper.holder.RobotRecycleHolder

/**
 * A refreshable list (common_recyclerview in the root view) filled from the view model's pages:
 * its loading, failure and empty states go to the status view, each page of rows to the list.
 * Subclasses make the row holders.
 */
abstract class HighPointRobotRecyclerWrapper<T>(context: Context, rootView: View, viewModel: BasePageViewModel<T>) :
    IHighPointRobotRefreshWrapper(context, rootView, EThemeColor.LIGHT, viewModel) {

    var recyclerView: RecyclerView? = null
        private set

    private val adapter = object : RobotRecyclerAdapter<T>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RobotRecycleHolder<T> {
            return createItemHolder(parent.context, parent, viewType)
        }

        override fun getItemViewType(position: Int): Int {
            return this@HighPointRobotRecyclerWrapper.getItemViewType(position, list[position])
        }
    }

    init {
        initRecyclerView()
        if (context is LifecycleOwner) {
            viewModel.status.observe(context) { status ->
                when (status) {
                    BasePageViewModel.EStatus.LOADING -> showLoading()
                    BasePageViewModel.EStatus.FAIL -> onNetFail(null)
                    BasePageViewModel.EStatus.NO_DATA -> onNoDataFail()
                    else -> {}
                }
            }
            viewModel.listData.observe(context) { list ->
                onRefreshComplete()
                onNormal()
                adapter.list = list
                recyclerView?.visibility = View.VISIBLE
            }
        }
    }

    open fun initRecyclerView() {
        recyclerView = mRootView.findViewById(R.id.common_recyclerview)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
    }

    abstract fun createItemHolder(context: Context, parent: ViewGroup, viewType: Int): RobotRecycleHolder<T>

    open fun getItemViewType(position: Int, bean: T): Int = 0
}
