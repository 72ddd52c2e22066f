/*
 * Shows one page of the followed-items list. The page index comes in through the arguments and
 * picks its list from a map held by a view model shared with the host activity. The list goes into
 * a RecyclerView, or the status view shows an empty state. Tapping a row opens a tag's feed list
 * or a column. Tapping a follow button asks the shared view model to cancel that follow, and the
 * host activity then refetches, so the new map reaches this page's observer. Create instances
 * through newInstance so that onCreate finds "tab" before onViewCreated uses it.
 */
package com.calnetor.irr.home.follow

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.irr.home.R
import com.calnetor.irr.home.follow.model.DiscoveryFollowColumnInfo
import com.calnetor.irr.home.follow.model.DiscoveryFollowTagInfo
import com.calnetor.irr.home.main.search.model.DiscoveryDataEnum
import com.calnetor.irr.rrp_api.feed.column.ColumnService

class FollowItemFragment : BaseFragment() {

    /**
     * Taken from the context's ViewModelStore, so every page and the activity share one instance;
     * it stays null until onViewCreated finds a ViewModelStoreOwner, which is why the listeners
     * call it with safe calls.
     */
    private var viewModel: FollowMainViewModel? = null
    private var rvAdapter: FollowRvAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var statusView: StatusView? = null

    /**
     * Page index and also the key into followResource's map; it stays 0 when no arguments are set.
     */
    private var tab = 0

    companion object {
        /**
         * Stores the index under "tab" for onCreate to read back; a fragment built without it
         * falls back to tab 0.
         */
        fun newInstance(tab: Int): FollowItemFragment {
            val fragment = FollowItemFragment()
            val bundle = Bundle()
            bundle.putInt("tab", tab)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, the pager passes 1 for its second page, so this page later reads map entry
        // 1.
        tab = arguments?.getInt("tab") ?: 0
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.home_follow_fragment_layout
    }

    override fun onViewCreated(rootView: View?) {

        recyclerView = rootView?.findViewById(R.id.rv_content)
        statusView = rootView?.findViewById(R.id.statusView)

        // The adapter and its listeners are built once; a later view creation reuses them and
        // wires them to the new RecyclerView.
        if (rvAdapter == null) {
            rvAdapter = FollowRvAdapter()
            // A tag row opens the feed list only when feedCount is positive, passing its id as a
            // string, so a tag with no feeds does nothing; a column row is handed to ColumnService
            // with lecturer id and column id, and nothing happens if that service is not found.
            rvAdapter?.setOnItemClickListener { adapter, view, position ->
                val item = rvAdapter?.getItem(position)
                if (item != null) {
                    when (item) {
                        is DiscoveryFollowTagInfo -> {
                            if (item.feedCount > 0) {
                                ARouter.getInstance().build("/feed/column/list")
                                        .withString("id", item.id.toString() + "")
                                        .navigation()
                            }
                        }
                        is DiscoveryFollowColumnInfo -> {
                            ARouter.getInstance().navigation(ColumnService::class.java)?.onColumnJump(item.lecturer?.lecturerId, item.id)
                        }
                    }
                }
            }

            // The button id and the item type must agree: tv_btn_attention only acts on tag rows
            // and btn_follow only on column rows, and each sends the cancel request with the
            // matching enum.
            rvAdapter?.setOnItemChildClickListener { adapter, view, position ->
                val item = rvAdapter?.getItem(position)
                if (item != null) {
                    when (view.id) {
                        R.id.tv_btn_attention -> {
                            if (item is DiscoveryFollowTagInfo) {
                                viewModel?.cancelFollowRequest(DiscoveryDataEnum.TAG, item.id)
                            }
                        }
                        R.id.btn_follow -> {
                            if (item is DiscoveryFollowColumnInfo) {
                                viewModel?.cancelFollowRequest(DiscoveryDataEnum.COLUMN, item.id)
                            }
                        }
                    }
                }
            }

        }

        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = rvAdapter
        }

        // Loading stays visible until an emission brings a non-empty list for this tab.
        statusView?.showLoading()

        // The view model is shared with the host activity
        val activity = context
        // If the context is not a ViewModelStoreOwner, no observer is added and the loading state
        // remains.
        if (activity != null && activity is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(activity).get(FollowMainViewModel::class.java)
            if (activity is LifecycleOwner && viewModel != null) {
                // Observing with the view's lifecycle as owner removes the observer when this
                // fragment's view is destroyed; each view creation adds a fresh observer.
                viewModel?.followResource?.observe(viewLifecycleOwner,
                    Observer<MutableMap<Int, List<MultiItemEntity>>>
                    { stringMutableListMap ->
                        val list = stringMutableListMap?.get(tab)
                        // A null list also covers a map that has no entry for this tab yet.
                        if (list == null || list.isEmpty()) {
                            recyclerView?.visibility = View.GONE
                            statusView?.onNoDataFail()
                        } else {
                            recyclerView?.visibility = View.VISIBLE
                            statusView?.visibility = View.GONE
                            rvAdapter?.setNewData(list)
                        }
                    })
            }
        }
    }
}
