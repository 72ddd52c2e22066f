/*
 * Shows the analysts the user follows as a list, with a status view for loading, empty and normal
 * states. The list is filled from analystListResource of an AnalystFollowViewModel taken from the
 * host activity, so it is the same instance the institution tab uses. Fetching starts the first
 * time the fragment becomes visible, and each live-data change replaces the whole list. Tapping a
 * row opens the analyst detail route, and tapping its follow button unfollows the analyst, drops
 * the row and posts a change event on the bus.
 */
package com.calnetor.iia.report.follow.analyst

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.IEvent
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.iia.report.R
import com.calnetor.iia.report.common.bean.AnalystNetBean
import com.calnetor.iia.report.follow.AnalystFollowViewModel
import com.calnetor.irr.rrp_api.report.event.AnalystFollowChangeEvent

class AnalystChildFragment : BaseFragment() {
    private var statusView: StatusView? = null
    private var recyclerView: RecyclerView? = null
    private var rvAdapter: AnalystRvAdapter? = null
    private var viewModel: AnalystFollowViewModel? = null

    override fun onViewCreated(view: View?) {
        statusView = view?.findViewById(R.id.statusView)
        // The adapter and its listeners are built before the view model is looked up, so the click
        // lambdas reach viewModel only through a null-safe call at click time.
        recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(context)
            rvAdapter = AnalystRvAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    val bean = getItem(position)
                    if (bean != null) {
                        ARouter.getInstance()
                                .build("/contact/analyst/detail")
                                .withString("authorName", bean.userRealName)
                                .withString("authorId", bean.cid.toString())
                                .navigation()
                    }
                }
                setOnItemChildClickListener { _, _, position ->
                    val bean = getItem(position)
                    if (bean != null) {
                        viewModel?.deleteAnalystFollow(bean.cid)
                        // The row is removed from the adapter at once, without waiting for the
                        // delete to finish. checkPageData then switches to the empty state if that
                        // was the last row.
                        remove(position)
                        checkPageData()
                        BusManager.getBus().post(AnalystFollowChangeEvent() as IEvent)
                    }
                }
            }
            adapter = rvAdapter
        }

        // The null check keeps the observer from being added again if the view is recreated. The
        // observer is bound to the activity's lifecycle, not the fragment's.
        if (viewModel == null && context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(AnalystFollowViewModel::class.java)
            if (context is LifecycleOwner) {
                viewModel?.analystListResource?.observe(context as LifecycleOwner, Observer {
                    rvAdapter?.setNewData(it)
                    checkPageData()
                })
            }
        }
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.report_fragment_recyclerview_status
    }

    override fun onVisible(isVisible: Boolean) {
        super.onVisible(isVisible)
        // Only the first visible event shows loading and requests data. It relies on onViewCreated
        // having set viewModel; otherwise the null-safe call silently skips the fetch.
        if (isVisible && this.isFirstVisible) {
            recyclerView?.visibility = View.GONE
            statusView?.showLoading()
            viewModel?.fetchFollowAnalyst()
        }
    }

    /**
     * Null data counts as empty. For example, with one row left, tapping its follow button brings
     * the size to 0, which hides the list and shows the no-data state.
     */
    private fun checkPageData(){
        if (rvAdapter?.data.isNullOrEmpty()){
            recyclerView?.visibility = View.GONE
            statusView?.onNoDataFail()
        } else {
            recyclerView?.visibility = View.VISIBLE
            statusView?.onNormal()
        }
    }

    private class AnalystRvAdapter(layoutResId: Int = R.layout.report_item_follow_analyst_layout) : BaseQuickAdapter<AnalystNetBean.ItemBean, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, bean: AnalystNetBean.ItemBean) {
            // Registering btn_follow here routes its taps to the item child click listener instead
            // of the row click listener.
            helper.setText(R.id.tv_name, bean.userRealName)
                    .addOnClickListener(R.id.btn_follow)
        }
    }
}
