/*
 * Shows a discovery list of tags and hot items inside a host view, loads its data through a shared
 * HomeDiscoveryViewModel, and reports whether the list has scrolled past its first row. The outer
 * class finds the RecyclerView, builds the nested list wrapper around it, and listens for
 * scrolling. onVisible either reuses the loaded list or fetches it and then scrolls to a requested
 * position, while onInVisible hides the list. HotAndRankListWrapper picks a view type, layout and
 * holder from each item's bean class. The context passed in must be a ViewModelStoreOwner, because
 * the lazy view model casts it.
 */
package com.calnetor.irr.home.main.discovery

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.irr.home.R
import com.calnetor.irr.home.common.bean.FeedDiscoveryHotBean
import com.calnetor.irr.home.main.discovery.holder.FeedTagHolder
import com.calnetor.irr.home.main.discovery.holder.FeedTagHotHolder
import com.calnetor.irr.home.main.discovery.holder.FeedTagTitleHolder
import com.calnetor.irr.rrp_api.feed.bean.FeedParentTagBean

class HotAndRankWrapper(
    context: Context,
    rootView: View,
    private val scrollChangeListener: (Int) -> Unit
) {

    /**
     * Resolved on first use and scoped to the context's ViewModelStore, so it is shared with other
     * users of the same owner. It throws ClassCastException if the context is not a
     * ViewModelStoreOwner.
     */
    private val viewModel: HomeDiscoveryViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(
            HomeDiscoveryViewModel::class.java
        )
    }

    private var rvHotAndRank: RecyclerView? = null

    private var rvWrapper: HotAndRankListWrapper

    init {
        rvHotAndRank = rootView.findViewById(R.id.rv_hot_and_rank)
        // temporarily give the list the id the base wrapper looks up, then restore it
        rvHotAndRank?.id = R.id.common_recyclerview
        rvWrapper = HotAndRankListWrapper(context, rootView)
        // Restoring the id keeps later lookups by R.id.rv_hot_and_rank working.
        rvHotAndRank?.id = R.id.rv_hot_and_rank
        // View.setOnScrollChangeListener exists only from API 23 (M); older devices fall back to
        // the RecyclerView scroll listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rvHotAndRank?.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (oldScrollY != 0) {
                    onScrollChanged()
                }
            }
        } else {
            rvHotAndRank?.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy != 0) {
                        onScrollChanged()
                    }
                }
            })
        }
    }

    fun onVisible(pos: Int = -1, needRequest: Boolean = false) {
        // The loaded list is reused only when it is already showing and no reload is asked for. A
        // null list counts as GONE and takes the fetch path.
        if ((rvHotAndRank?.visibility ?: View.GONE) != View.GONE && !needRequest) {
            doChangeToTabPos(pos)
        } else {
            rvHotAndRank?.visibility = View.VISIBLE
            viewModel.getDiscoveryFeedRankList {
                // The callback can arrive after onInVisible has hidden the list. In that case the
                // result is dropped, so a hidden list is neither filled nor scrolled.
                if (rvHotAndRank?.visibility == View.VISIBLE) {
                    rvWrapper.setList(it)
                    doChangeToTabPos(pos)
                }
            }
        }
    }

    private fun doChangeToTabPos(pos: Int) {
        // A negative pos, such as the default -1, skips scrolling.
        if (pos >= 0) {
            rvWrapper.recyclerView?.apply {
                visibility = View.VISIBLE
                (layoutManager as LinearLayoutManager).let {
                    // Only two targets exist. pos 0 scrolls to item 0, and any positive pos, for
                    // example 3, scrolls to item 1. Both scrolls use a 1-pixel offset and are
                    // posted with a 250 ms delay.
                    if (pos == 0) {
                        postDelayed({ it.scrollToPositionWithOffset(pos, 1) }, 250)
                    } else {
                        postDelayed({ it.scrollToPositionWithOffset(1, 1) }, 250)
                    }
                }
            }
        }
    }

    fun onInVisible() {
        rvHotAndRank?.visibility = View.GONE
    }

    /**
     * The first visible position is reduced to two states. Position 0 reports 0, and any later
     * position, for example 5, reports 1.
     */
    private fun onScrollChanged() {
        (rvHotAndRank?.layoutManager as LinearLayoutManager).also { lm ->
            lm.findFirstVisibleItemPosition().let {
                // findFirstVisibleItemPosition returns a negative value when no item is visible,
                // for example on an empty list. No state is reported then.
                if (it >= 0) {
                    scrollChangeListener(if (it < 1) 0 else 1)
                }
            }
        }
    }

    /**
     * createItemView and createItemHolder must agree on view types. Type 1 gives title rows and
     * type 2 gives hot rows. Every other type uses the tag item layout and FeedTagHolder.
     */
    class HotAndRankListWrapper(context: Context, rootView: View) : BaseRecyclerWrapper<Any>(context, rootView, EThemeColor.LIGHT) {

        init {
            setRecyclerPool(0, 12)
            setRecyclerPool(1, 2)
            setRecyclerPool(2, 1)
        }

        override fun createItemView(
            context: Context?,
            parent: ViewGroup?,
            viewType: Int
        ): View {
            return when (viewType) {
                2 -> {
                    LayoutInflater.from(context).inflate(
                        R.layout.home_discovery_hot_recommond_item,
                        parent,
                        false
                    )
                }

                1 -> {
                    LayoutInflater.from(context).inflate(
                        R.layout.home_discovery_feed_tag_title_item,
                        parent,
                        false
                    )
                }

                else -> {
                    LayoutInflater.from(context).inflate(
                        R.layout.home_discovery_feed_tag_item,
                        parent,
                        false
                    )
                }
            }
        }

        override fun createItemHolder(
            context: Context,
            view: View,
            viewType: Int,
            viewHolder: RecyclerView.ViewHolder?
        ): BaseHolder<Any> {
            return when (viewType) {
                1 -> {
                    FeedTagTitleHolder(context, view)
                }

                2 -> {
                    FeedTagHotHolder(context, view)
                }

                else -> {
                    FeedTagHolder(context, view)
                }
            }
        }

        /**
         * FeedParentTagBean maps to type 1 and FeedDiscoveryHotBean to type 2. Any other bean gets
         * the base class's type, which the else branches above handle.
         */
        override fun getItemViewType(position: Int, bean: Any): Int {
            return when (bean) {
                is FeedParentTagBean -> {
                    1
                }
                is FeedDiscoveryHotBean -> {
                    2
                }
                else -> {
                    super.getItemViewType(position, bean)
                }
            }
        }

    }
}
