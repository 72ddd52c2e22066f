/*
 * Shows a paged list of stock signal items for one sentiment type, driven by counts and group
 * choices that the host activity's shared view model publishes. The sentiment type travels from
 * newInstance through the fragment arguments into the child view model's factory. onViewCreated
 * builds the list wrapper and subscribes to the host's live data. A positive clue count refreshes
 * the list at once if the page is visible, or sets shouldRequest so that onVisible refreshes it
 * later. Zero stock counts show empty states, a group change is handed to the child view model,
 * and each completed refresh asks the host to update its time.
 */
package com.calnetor.iia.news.selfclue.child

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.news.R
import com.calnetor.iia.news.common.bean.SelfClueMonitorBean
import com.calnetor.iia.news.selfclue.SelfClueMainViewModel
import com.calnetor.iia.news.selfclue.SelfClueSentimentEnum
import com.calnetor.iia.news.selfclue.child.holders.StockSignalViewHolder
import com.calnetor.iia.news.selfclue.widget.SelfClueEmptyView
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean

class SelfClueChildFragment : BaseFragment() {

    /**
     * The factory reads the "type" argument, so the fragment has to be built through newInstance
     * or be given that argument; a missing value fails the non-null cast when the view model is
     * first created.
     */
    private val viewModel: SelfClueChildViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SelfClueChildViewModel(arguments?.getSerializable("type") as SelfClueSentimentEnum) as T
            }
        }
    }

    /**
     * Taken from the activity's ViewModelStore, so this instance is shared with the host and with
     * any other fragment of the same activity.
     */
    private var hostViewModel: SelfClueMainViewModel? = null
    private var statusView: SelfClueEmptyView? = null
    private var clueCount = 0
    /**
     * Set when a positive clue count arrives while the page is hidden, and cleared by onVisible
     * after it runs the deferred refresh.
     */
    private var shouldRequest = false

    override fun getContentLayoutRes(): Int {
        return R.layout.news_self_clue_child_fragment
    }

    var rvWrapper: InvestSignalRvWrapper? = null

    override fun onViewCreated(rootView: View) {
        statusView = mRootView?.findViewById<SelfClueEmptyView?>(R.id.common_status_view)

        val context = this.context
        // The list wrapper, the host view model and every observer are set up only when the
        // context is a ViewModelStoreOwner; otherwise the fragment stays without them.
        if (context is ViewModelStoreOwner) {
            rvWrapper = InvestSignalRvWrapper(context, rootView, viewModel)
            rvWrapper?.recyclerView?.run {
                // Lets the pool keep up to 20 recycled holders of view type 0 instead of the
                // default.
                recycledViewPool.setMaxRecycledViews(0, 20)
            }

            hostViewModel = ViewModelProvider(context)[SelfClueMainViewModel::class.java]

            if (context is LifecycleOwner) {
                // Observing with the view's lifecycle ends these observers together with this
                // fragment's view; a null count is treated as zero.
                hostViewModel?.clueCountResource?.observe(viewLifecycleOwner) {
                    clueCount = it ?: 0
                    // A count of zero or below empties the list rather than requesting data.
                    if (clueCount > 0) {
                        // defer the refresh until the page becomes visible
                        if (isUserVisible) {
                            viewModel.onRefresh()
                        } else {
                            shouldRequest = true
                        }
                    } else {
                        rvWrapper?.onNoDataFail()
                    }
                }

                // No self stocks at all: clear the list and show the empty-stock message for that
                // case.
                hostViewModel?.allSelfStockCountResource?.observe(viewLifecycleOwner) {
                    if (it == null || it == 0) {
                        rvWrapper?.onNoDataFail()
                        statusView?.onEmptyStock("你暂未添加自选")
                    }
                }

                // Same handling, but for the currently selected group having no stocks, with its
                // own message.
                hostViewModel?.curGroupStockCountResource?.observe(viewLifecycleOwner) {
                    if (it == null || it == 0) {
                        rvWrapper?.onNoDataFail()
                        statusView?.onEmptyStock("该分组下暂无添加自选")
                    }
                }

                // The new group is stored in the child view model, where formatCurGroupStocks
                // reads it on the next request; the list jumps back to its first item.
                hostViewModel?.stockGroupResource?.observe(viewLifecycleOwner) {
                    viewModel.curGroup = it
                    rvWrapper?.recyclerView?.layoutManager?.scrollToPosition(0)
                }
            }
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // Runs the deferred refresh at most once per positive clue count, only when the page
        // becomes visible.
        if (userVisibleHint && shouldRequest) {
            viewModel.onRefresh()
            shouldRequest = false
        }
    }

    /**
     * Binds the RecyclerView to the child view model's paging, inflating each row from the signal
     * item layout and binding it with StockSignalViewHolder.
     */
    inner class InvestSignalRvWrapper(context: Context, rootView: View, viewModel: SelfClueChildViewModel) : BaseMoreRecyclerWrapper<SelfClueMonitorBean>(context, rootView, EThemeColor.LIGHT, viewModel) {
        override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(context).inflate(R.layout.news_item_self_invest_signal_layout, parent, false)
        }

        override fun createItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder): BaseHolder<SelfClueMonitorBean> {
            return StockSignalViewHolder(context, view)
        }

        override fun onRefreshComplete() {
            super.onRefreshComplete()
            // After the base handling, tells the host view model to update its refresh time.
            hostViewModel?.refreshUpdateTime()
        }
    }

    companion object {
        fun newInstance(type: SelfClueSentimentEnum): SelfClueChildFragment {
            val fragment = SelfClueChildFragment()
            val bundle = Bundle()
            // Stored under the same "type" key that the view model factory reads back.
            bundle.putSerializable("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
