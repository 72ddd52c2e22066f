/*
 * Builds a paged list screen: on creation a subclass-supplied page view model and the activity's
 * root view are wrapped into a recycler wrapper, and a first refresh requests page 1. Subclasses
 * supply the view model, the item layout and the item holder. The inner wrapper calls back into
 * those methods for each item view and holder it creates.
 */
package com.calnetor.iia.module_common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor

abstract class BaseListActivity<T> : BaseTitleActivity() {

    protected var viewModel: BasePageViewModel<T>? = null
    protected var listWrapper: RvWrapper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initList()
    }

    /**
     * Runs after super.onCreate. getListViewModel must return non-null here or the !! throws, and
     * the wrapper is built before onRefresh so the first request starts with the wrapper already
     * holding the view model.
     */
    open fun initList() {
        viewModel = getListViewModel()
        listWrapper = RvWrapper(this, rootView, viewModel!!)
        viewModel?.onRefresh()
    }

    abstract fun getListViewModel(): BasePageViewModel<T>?
    abstract fun getListItemLayout(): Int
    abstract fun getListItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder): BaseHolder<T>?

    override fun getContentLayoutRes(): Int {
        return R.layout.common_activity_base_list
    }

    inner class RvWrapper(context: Context, rootView: View, viewModel: BasePageViewModel<T>) : BaseMoreRecyclerWrapper<T>(context, rootView, EThemeColor.LIGHT, viewModel) {

        override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(context).inflate(getListItemLayout(), parent, false)
        }

        override fun createItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder): BaseHolder<T>? {
            return getListItemHolder(context, view, viewType, viewHolder)
        }


    }


}
