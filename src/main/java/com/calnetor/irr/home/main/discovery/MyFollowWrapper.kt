/*
 * Binds the followed-items list to a HomeDiscoveryViewModel shared through the root view's context
 * and keeps the list in step with it. Row clicks go through ARouter to a tag's feed list or a
 * column page. Button clicks inside a row either open the full follow page or ask the view model
 * to cancel a follow. The view model exists only when the context is a ViewModelStoreOwner, and
 * the observers are attached only if it is also a LifecycleOwner. onVisible triggers
 * fetchFollowList, whose result arrives through followResource; a cancel that reports true
 * triggers another fetch, so the removed item disappears.
 */
package com.calnetor.irr.home.main.discovery

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.home.R
import com.calnetor.irr.home.follow.FollowRvAdapter
import com.calnetor.irr.home.follow.model.DiscoveryFollowColumnInfo
import com.calnetor.irr.home.follow.model.DiscoveryFollowHeaderInfo
import com.calnetor.irr.home.follow.model.DiscoveryFollowTagInfo
import com.calnetor.irr.home.main.search.model.DiscoveryDataEnum
import com.calnetor.irr.rrp_api.feed.column.ColumnService

class MyFollowWrapper(rootView: View) {

    private val rvMyFollow: RecyclerView?
    private var viewModel: HomeDiscoveryViewModel? = null

    init {
        // The lookup may give null, and every later use is null-safe, so the wrapper still builds
        // without this list.
        rvMyFollow = rootView.findViewById(R.id.rv_my_follow)
        rvMyFollow?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            val adapter = FollowRvAdapter()
            adapter.setOnItemClickListener { _, _, position ->
                adapter.getItem(position)?.let { item ->
                    if (item is DiscoveryFollowTagInfo) {
                        // Tags with a feedCount of zero or less open nothing when clicked.
                        if (item.feedCount > 0) {
                            ARouter.getInstance().build("/feed/column/list")
                                    .withString("id", item.id.toString())
                                    .navigation()
                        }
                    } else if (item is DiscoveryFollowColumnInfo) {
                        // The safe call skips the jump when the service lookup yields null.
                        ARouter.getInstance().navigation(ColumnService::class.java)?.onColumnJump(item.lecturer?.lecturerId, item.id)
                    }
                }
            }
            // Child clicks are told apart by view id, and each branch also checks the row type, so
            // a matching id on the wrong row type does nothing.
            adapter.setOnItemChildClickListener { _, view, position ->
                adapter.getItem(position)?.let { item ->
                    if (view.id == R.id.btn_more) {
                        if (item is DiscoveryFollowHeaderInfo) {
                            // The ordinal of the header's type is sent as "tab", so reordering
                            // that enum changes which tab opens.
                            ARouter.getInstance().build("/feed/column/attention/my")
                                    .withInt("tab", item.type.ordinal)
                                    .navigation()
                        }
                    }
                    else if (view.id == R.id.tv_btn_attention) {
                        if (item is DiscoveryFollowTagInfo) {
                            // viewModel is read at click time, so it can be assigned after the
                            // listeners are set up; it stays null if the context check below
                            // fails.
                            viewModel?.cancelFollowRequest(DiscoveryDataEnum.TAG, item.id)
                        }
                    }
                    else if (view.id == R.id.btn_follow) {
                        if (item is DiscoveryFollowColumnInfo) {
                            viewModel?.cancelFollowRequest(DiscoveryDataEnum.COLUMN, item.id)
                        }
                    }
                }
            }
            it.adapter = adapter
            adapter.bindToRecyclerView(it)
            adapter.setEmptyView(R.layout.home_empty_list_layout)
        }

        val context = rootView.context
        if (context is ViewModelStoreOwner) {
            // The provider is keyed on the context, so every user of the same owner gets the same
            // HomeDiscoveryViewModel instance.
            viewModel = ViewModelProvider(context).get(HomeDiscoveryViewModel::class.java)
            if (context is LifecycleOwner) {
                viewModel?.followResource?.observe(context, Observer {
                    val adapter = rvMyFollow?.adapter
                    if (adapter is FollowRvAdapter) {
                        // A null or empty emission clears the adapter instead of leaving stale
                        // rows on screen.
                        if (it.isNullOrEmpty()) {
                            adapter.replaceData(listOf())
                        } else {
                            adapter.replaceData(it)
                        }
                    }
                })
                viewModel?.cancelFollowResource?.observe(context, Observer(){
                    // Only an explicit true refetches; false or null leaves the list as it is.
                    if (it == true) {
                        viewModel?.fetchFollowList()
                    }
                })
            }
        }
    }

    /**
     * Every call shows the list and refetches, even when it is already visible.
     */
    fun onVisible() {
        rvMyFollow?.visibility = View.VISIBLE
        viewModel?.fetchFollowList()
    }

    /**
     * Hides the list only; the observers keep updating the adapter while it is hidden.
     */
    fun onInVisible() {
        rvMyFollow?.visibility = View.GONE
    }
}
