/*
 * Shows a flattened tag list, with each parent tag followed by its child tags, and keeps an outer
 * tab bar in step with it in both directions. Data comes from
 * HomeDiscoveryViewModel.getUserTagsSafe, and the categories in tagCategorysData are flattened
 * into one list for TagRecyclerWrapper. When the user scrolls, the category of the first visible
 * row is turned into its index in the category list and passed to scrollChangeListener. Going the
 * other way, onVisible and doChangeToTabPos scroll to the first tag of a chosen category. The
 * constructor context must be a ViewModelStoreOwner, or the cast fails on first access to the view
 * model.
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
import com.calnetor.irr.home.main.discovery.holder.FeedTagHolder
import com.calnetor.irr.home.main.discovery.holder.FeedTagTitleHolder
import com.calnetor.irr.rrp_api.feed.bean.FeedParentTagBean
import com.calnetor.irr.rrp_api.feed.bean.FeedTagBean
import com.calnetor.irr.rrp_api.feed.bean.FeedTagCategoryBean

class TagListWrapper(context: Context, rootView: View, private val scrollChangeListener: (pos: Int) -> Unit) {

    private var rvWrapper: TagRecyclerWrapper?
    private var data: List<FeedTagCategoryBean>? = null

    init {
        val rv = rootView.findViewById<RecyclerView>(R.id.rv_tag_list)
        // The id is switched to common_recyclerview only while TagRecyclerWrapper is constructed
        // and then restored, so construction sees this view under that id and other code still
        // finds it as rv_tag_list.
        rv?.id = R.id.common_recyclerview
        rvWrapper = TagRecyclerWrapper(rootView.context, rootView)
        rv?.id = R.id.rv_tag_list

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up the view-level callback is used, and it reacts only when oldScrollY
            // is non-zero.
            rv?.setOnScrollChangeListener { _, _, _, _, oldScrollY -> if (oldScrollY != 0) onScrollChanged(rv) }
        } else {
            rv?.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // dy of zero is skipped, so zero-delta callbacks cause no tab change.
                    if (dy != 0) onScrollChanged(rv)
                }
            })
        }
    }

    /**
     * The property is declared after init, but the init block only registers listeners, and those
     * reach the view model later; the cast runs on first use.
     */
    private val viewModelLazy = lazy { ViewModelProvider(context as ViewModelStoreOwner).get(HomeDiscoveryViewModel::class.java) }
    private val viewModel: HomeDiscoveryViewModel?
        get() = viewModelLazy.value

    private fun onScrollChanged(rv: RecyclerView) {
        val layoutManager = rv.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        val categorys = viewModel?.tagCategorysData?.value
        if (categorys.isNullOrEmpty()) {
            return
        }

        // Example: with categories [A, B], if the first visible row is a tag whose category is B,
        // the listener gets 1. A category missing from the list is passed on as -1.
        rvWrapper?.list?.get(position)?.let { result ->
            when (result) {
                is FeedParentTagBean -> scrollChangeListener.invoke(categorys.indexOf(result.category))
                is FeedTagBean -> scrollChangeListener.invoke(categorys.indexOf(result.category))
                else -> {
                }
            }
        }
    }

    fun onVisible(selectedTabBean: FeedTagCategoryBean? = null, needRequest: Boolean = false) {
        // Already visible and no refresh asked for: only scroll to the chosen tab. Otherwise show
        // the list and reload.
        if ((rvWrapper?.recyclerView?.visibility ?: View.GONE) != View.GONE && !needRequest) {
            doChangeToTabPos(selectedTabBean)
            return
        }

        rvWrapper?.recyclerView?.visibility = View.VISIBLE
        viewModel?.getUserTagsSafe {
            val newLists = viewModel?.tagCategorysData?.value
            // This is a reference comparison. The list is flattened again only when the view model
            // holds a different list object from the last one applied; the same instance reuses
            // the current rows.
            val div = (newLists !== data)
            val finalData = if (div) {
                // Example: a category with tags [P1 with children c1 and c2, P2] becomes [P1, c1,
                // c2, P2].
                val temp = arrayListOf<Any>()
                newLists?.forEach {
                    it.tags?.forEach { second ->
                        temp.add(second)
                        second.childrenTags?.forEach { third ->
                            temp.add(third)
                        }
                    }
                }
                temp
            } else {
                rvWrapper?.list
            }

            //列表已不可见时不刷新数据
            if (rvWrapper?.recyclerView?.visibility != View.VISIBLE || finalData == null) {
                return@getUserTagsSafe
            }

            // data is recorded only after the visibility check, so a discarded result still
            // differs next time and is flattened again.
            data = newLists
            rvWrapper?.list = finalData
            doChangeToTabPos(selectedTabBean)
        }
    }

    /**
     * A pending getUserTagsSafe callback will then see GONE and discard its result.
     */
    fun onInVisible() {
        rvWrapper?.recyclerView?.visibility = View.GONE
    }

    private fun doChangeToTabPos(selectedTabBean: FeedTagCategoryBean?) {
        if (selectedTabBean == null) {
            return
        }

        val rv = rvWrapper?.recyclerView
        rv?.visibility = View.VISIBLE
        selectedTabBean.tags?.let {
            if (it.isNotEmpty()) {
                // The row found is the chosen category's first tag, matched by equals; -1 means it
                // is not listed, so there is no scroll.
                val pos = rvWrapper?.list?.indexOf(it[0]) ?: -1
                if (pos >= 0) {
                    // The scroll is delayed 250 ms after the list is set, and the offset of 1 puts
                    // the row 1 px below the top.
                    rv?.postDelayed({
                        (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(pos, 1)
                    }, 250)
                }
            }
        }
    }

    /**
     * Recycler wrapper for the flattened list: parent tags are title rows and all other items are
     * plain tag rows, each with its own layout and holder.
     */
    class TagRecyclerWrapper(context: Context, rootView: View) : BaseRecyclerWrapper<Any>(context, rootView, EThemeColor.LIGHT) {

        companion object {
            const val ITEM_TITLE = 1

            const val ITEM_TYPE_DEFAULT = 0

            const val POOLSIZE_DEFAULT = 16
            const val POOLSIZE_TITLE = 5
        }

        init {
            // Pool sizes for recycled views, per view type: 16 tag rows and 5 title rows.
            setRecyclerPool(ITEM_TYPE_DEFAULT, POOLSIZE_DEFAULT)
            setRecyclerPool(ITEM_TITLE, POOLSIZE_TITLE)
        }

        override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
            return if (viewType == ITEM_TITLE) {
                LayoutInflater.from(context).inflate(R.layout.home_discovery_feed_tag_title_item, parent, false)
            } else {
                LayoutInflater.from(context).inflate(R.layout.home_discovery_feed_tag_item, parent, false)
            }
        }

        override fun createItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder?): BaseHolder<Any> {
            return when (viewType) {
                ITEM_TITLE -> FeedTagTitleHolder(context, view) as BaseHolder<Any>
                else -> FeedTagHolder(context, view) as BaseHolder<Any>
            }
        }

        /**
         * Only FeedParentTagBean becomes a title row; createItemView and createItemHolder treat
         * any other type as a tag row.
         */
        override fun getItemViewType(position: Int, bean: Any): Int {
            return if (bean is FeedParentTagBean) {
                ITEM_TITLE
            } else {
                super.getItemViewType(position, bean)
            }
        }
    }
}
