/*
 * Shows a card of clue feeds driven by PaperMainViewModel. When a paper date arrives, the card
 * asks the view model for hot feeds. The clue resource then decides the card's visibility, its
 * title description and which container renders the feeds. Up to three feeds go into a plain
 * RecyclerView. More go into an UltraViewPager whose CluePagerAdapter slices the list into pages
 * of three, each page a ClueListViewHolder with its own RecyclerView. Every row is a
 * MessageViewHolder that shows a title and opens the feed detail route on click.
 */
package com.calnetor.iia.paper.main.morning.v2.selfimport

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.card.BaseLazyStatusCardView
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPager
import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPagerAdapter
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.common.beans.response.Feeds
import com.calnetor.iia.paper.databinding.PaperItemTextBinding
import com.calnetor.iia.paper.databinding.PaperRecyclerViewBinding
import com.calnetor.iia.paper.databinding.PaperSelfImportClueCardBinding
import com.calnetor.iia.paper.main.morning.v2.base.BaseRVAdapter
import com.calnetor.iia.paper.main.morning.v2.base.BaseRVViewHolder
import com.calnetor.iia.paper.main.morning.viewmodel.PaperMainViewModel

/**
 * 晨报线索卡片
 */
class SelfImportClueCard(context: Context, attrs: AttributeSet?) :
    BaseLazyStatusCardView(
        context,
        attrs
    ) {
    private var viewModel: PaperMainViewModel? = null
    /**
     * Bound to the ll_content view found in onViewCreated, not to the whole inflated layout. Until
     * it is set, every view update below is skipped by the safe calls.
     */
    private var mBinding: PaperSelfImportClueCardBinding? = null

    override fun getLayout(): Int = R.layout.paper_self_import_clue_card

    override fun onViewCreated(view: View?) {
        // If ll_content is missing, mBinding stays null and the card never shows feeds.
        view?.findViewById<View>(R.id.ll_content)?.apply {
            mBinding = PaperSelfImportClueCardBinding.bind(this)
        }
    }

    override fun initLiveData(ctx: Context) {
        // The view model is obtained only for a ViewModelStoreOwner context. Otherwise viewModel
        // stays null and both observers below are never registered.
        if (ctx is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(
                PaperMainViewModel::class.java
            )
        }
        if (ctx is LifecycleOwner) {
            // Each non-null paper date triggers fetchHotFeeds with that date's value; a null
            // emission is ignored.
            viewModel?.paperDateResource?.observe(context as LifecycleOwner, {
                it?.apply {
                    viewModel?.fetchHotFeeds(it.date)
                }
            })
            viewModel?.selfImportClueResource?.observe(context as LifecycleOwner, {
                // The whole card is hidden when there are no clues. The non-empty branch sets it
                // back to VISIBLE.
                if (it == null || it.feedsList.isNullOrEmpty()) {
                    visibility = GONE
                } else {
                    visibility = VISIBLE
                    // selected is a nullable Boolean, so both false and null pick the
                    // recommendation text. When true, the text reports the list size, e.g. five
                    // feeds show a count of 5.
                    val desc = if (it.selected == true) {
                        "隔夜动向：${it.feedsList?.size} 条"
                    } else {
                        "自选股暂无线索，为你推荐热门线索"
                    }
                    mBinding?.ctvTitle?.setDesc(desc)
                    // The list passed here is already known to be non-empty.
                    inflateClueUI(it.feedsList)
                }
            })
        }
    }

    /**
     * 填充线索UI：超过3条用轮播，否则用列表
     */
    private fun inflateClueUI(feeds: List<Feeds>?) {
        // Guards callers that pass null or an empty list; both containers are hidden and nothing
        // is bound.
        if (feeds == null || feeds.isEmpty()) {
            mBinding?.commonRecyclerview?.visibility = GONE
            mBinding?.ultraViewpager?.visibility = GONE
        } else if (feeds.size > 3) {
            mBinding?.commonRecyclerview?.visibility = GONE
            mBinding?.ultraViewpager?.apply {
                setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
                // A new adapter is built on every update, so page holders cached by a previous
                // CluePagerAdapter are dropped along with it.
                adapter = UltraViewPagerAdapter(
                    CluePagerAdapter(
                        feeds
                    )
                )
                // The indicator is rebuilt on each call with focus and normal colors, a 4dp
                // radius, and centred bottom placement.
                initIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    .setFocusColor(ContextCompat.getColor(context, R.color.color_3D7DFF))
                    .setNormalColor(ContextCompat.getColor(context, R.color.color_E7E6E6))
                    .setRadius(ScreenUtils.dp2px(4f))
                    .setGravity(Gravity.CENTER or Gravity.BOTTOM)
                    .build()
                visibility = VISIBLE
            }
        } else {
            mBinding?.ultraViewpager?.visibility = GONE
            mBinding?.commonRecyclerview?.apply {
                // A fresh LinearLayoutManager replaces any earlier one on every update.
                layoutManager = LinearLayoutManager(context)
                // The divider decoration is added only once to this RecyclerView, so repeated
                // calls do not stack dividers.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        HorizontalDividerItemDecoration.Builder(context).margin(ScreenUtils.dp2px(10f))
                            .color(ContextCompat.getColor(context, com.calnetor.iia.announce.R.color.color_H2)).build()
                    )
                }
                // The whole list, at most three feeds here, goes into one adapter.
                adapter = MessageAdapter(feeds)
                visibility = VISIBLE
            }
        }
    }

    override fun destroy() {

    }

    /**
     * 3条一页
     */
    inner class CluePagerAdapter(
        var mBeans: List<Feeds>?
    ) :
        PagerAdapter() {
        /**
         * Keeps one holder per page position, so a page the pager revisits reuses its inflated
         * view instead of inflating again.
         */
        private val holderCache = SparseArray<BaseHolder<List<Feeds>>>()

        override fun getCount(): Int {
            return if (mBeans != null) {
                // Rounds size / 3 upward: 7 feeds give 2 with remainder 1, so 3 pages, while 6
                // feeds give exactly 2.
                if (mBeans!!.size % 3 > 0) mBeans!!.size / 3 + 1 else mBeans!!.size / 3
            } else 0
        }

        override fun isViewFromObject(
            view: View,
            `object`: Any
        ): Boolean {
            // instantiateItem returns the holder rather than the view, so a page matches when the
            // view is that holder's layoutView.
            return `object` is BaseHolder<*> && view === (`object` as BaseHolder<*>).layoutView
        }

        override fun destroyItem(
            container: ViewGroup,
            position: Int,
            `object`: Any
        ) {
            if (`object` is BaseHolder<*>) {
                val holder = `object` as BaseHolder<*>
                if (holder.layoutView != null) {
                    // Only the view is detached; the holder stays in holderCache for when the page
                    // returns.
                    container.removeView(holder.layoutView)
                }
            }
        }

        override fun instantiateItem(
            container: ViewGroup,
            position: Int
        ): Any {
            var holder: BaseHolder<List<Feeds>>? = null
            // position is compared with the feed count, which is never smaller than the page
            // count, so every page index from getCount passes.
            if (!mBeans.isNullOrEmpty() && mBeans!!.size > position) {
                holder = holderCache[position]
                var view: View? = null
                if (holder == null) {
                    view = createItemView(context, container, position)
                    if (view != null) {
                        holder = createItemHolder(context, view, position)
                        holderCache.put(position, holder)
                    }
                } else {
                    view = holder.layoutView
                }
                // Beans are set only when the view is being attached. A view that still has a
                // parent keeps its current rows.
                if (view != null && view.parent == null) {
                    container.addView(view)
                    // Page p covers feeds p*3 to p*3+3, clipped to the list size. With 7 feeds,
                    // page 2 spans 6 to 9, clipped to 6..7, so one feed.
                    var endPosition = position * 3 + 3
                    if (endPosition > mBeans!!.size) {
                        endPosition = mBeans!!.size
                    }
                    holder?.apply {
                        setBean(
                            mBeans!!.subList(
                                position * 3,
                                endPosition
                            )
                        )
                    }
                }
            }
            return holder!!
        }

        private fun createItemHolder(
            context: Context,
            view: View,
            position: Int
        ): BaseHolder<List<Feeds>> {
            // position is not used; every page gets the same holder type.
            return ClueListViewHolder(context, view)
        }


        /**
         * Inflated without attaching, because instantiateItem adds the view to the container
         * itself.
         */
        private fun createItemView(context: Context, parent: ViewGroup, position: Int): View {
            return LayoutInflater.from(context).inflate(
                R.layout.paper_recycler_view,
                parent, false
            )
        }
    }

    inner class ClueListViewHolder(context: Context?, view: View?) :
        BaseHolder<List<Feeds>>(context, view) {
        var mBinding: PaperRecyclerViewBinding? = null

        init {
            // The layout manager and divider are set once at construction; cached holders are
            // reused per page without adding more dividers.
            mBinding = view?.let { PaperRecyclerViewBinding.bind(it) }?.apply {
                commonRecyclerview.layoutManager = LinearLayoutManager(context)
                commonRecyclerview.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(context).margin(ScreenUtils.dp2px(10f))
                        .color(ContextCompat.getColor(context!!, com.calnetor.iia.announce.R.color.color_H2)).build()
                )
            }
        }

        override fun setContent(context: Context?, bean: List<Feeds>?) {
            // Each setBean call builds a new MessageAdapter holding that page's slice of up to
            // three feeds.
            mBinding?.commonRecyclerview?.adapter = MessageAdapter(bean)
        }

    }

    inner class MessageAdapter(beans: List<Feeds>?) :
        BaseRVAdapter<Feeds, MessageViewHolder>(beans) {
        /**
         * Every row inflates the same text item layout; viewType is not used.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
            return MessageViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.paper_item_text,
                    parent, false
                )
            )
        }
    }

    inner class MessageViewHolder(view: View) : BaseRVViewHolder<Feeds>(view) {
        val mBinding = PaperItemTextBinding.bind(view)
        override fun bindData(data: Feeds) {
            mBinding.text?.apply {
                text = data.title
                setOnClickListener {
                    // When id is null, the click does nothing. Otherwise the id is passed as a
                    // Long under the key id to the feed detail route.
                    data.id?.toLong()?.let {
                        ARouter.getInstance().build("/feed/detail").withLong("id", it)
                            .navigation()
                    }
                }
            }
        }
    }
}
