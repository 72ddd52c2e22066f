/*
 * Shows feedback entries as an auto-advancing horizontal pager inside a status card, two entries
 * per page, with a dot indicator underneath. Data arrives from an activity-scoped
 * FeedbackQaViewModel through LiveData. Each delivery replaces the pager adapter, and the first
 * non-empty delivery starts a repeating timer. The timer is resumed and paused with the card's
 * visible and inVisible callbacks and is torn down on detach. FeedbackPageAdapter slices the list
 * into pages, and each page's RecyclerView uses FeedbackAdapter to draw its entries.
 */
package com.calnetor.iia.report.main.v5.widget

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_imageloader.Imageloader
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.time.timer.SimpleTimer
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.BitmapUtils
import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPager
import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPagerAdapter
import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPagerIndicator
import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPagerView
import com.calnetor.iia.report.R
import com.calnetor.iia.report.main.v5.bean.FeedbackBean
import com.calnetor.iia.report.main.v5.page.feedback.FeedbackListActivity
import com.calnetor.iia.report.main.v5.page.feedback.FeedbackQaViewModel
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * The layout must contain tv_more, ultra_viewpager, ultra_indicator and group_ultra; any that is
 * missing leaves its field null, and the safe calls then skip its setup.
 */
class FeedbackCardView(ctx: Context, attrs: AttributeSet?) : BaseStatusCardView(ctx, attrs) {

    private var tvMore: AppCompatTextView? = null
    private var ultraViewpager: UltraViewPagerView? = null
    private var ultraIndicator: UltraViewPagerIndicator? = null
    private var groupUltra: Group? = null

    /**
     * Set only when the context is a FragmentActivity; otherwise no data is ever bound and the
     * pager group keeps its layout-defined visibility.
     */
    private var viewModel: FeedbackQaViewModel? = null

    /**
     * Created lazily by startTimer and cleared on detach, so at most one timer drives the pager at
     * a time.
     */
    private var mTimer: SimpleTimer? = null

    override fun getLayout() = R.layout.report_feedback_layout

    override fun onViewCreated(view: View?) {
        initView(view)
        initLiveData()
    }

    /**
     * Null-safe because the card can become visible before any data has arrived and started the
     * timer.
     */
    override fun visible() {
        super.visible()
        LogUtils.i("FeedbackCard timer resume")
        mTimer?.resume()
    }

    override fun inVisible() {
        super.inVisible()
        LogUtils.i("FeedbackCard timer pause")
        mTimer?.pause()

    }

    /**
     * Nulling the timer after stopping it lets a later non-empty bindData build a fresh one
     * through startTimer's null check.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtils.i("FeedbackCard timer stop")
        mTimer?.stop()
        mTimer = null
    }

    private fun initView(view: View?) {
        tvMore = view?.findViewById(R.id.tv_more)
        ultraViewpager = view?.findViewById(R.id.ultra_viewpager)
        ultraIndicator = view?.findViewById(R.id.ultra_indicator)

        groupUltra = view?.findViewById(R.id.group_ultra)

        // Opens the full feedback list screen from the view's own context.
        tvMore?.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            it.context.startActivity(Intent(it.context, FeedbackListActivity::class.java))
        }
    }

    private fun initLiveData() {
        val context = context
        if (context is FragmentActivity) {
            // The provider is keyed on the activity, so this card shares its FeedbackQaViewModel
            // instance with anything else in the same activity that requests it.
            viewModel = ViewModelProvider(context).get(FeedbackQaViewModel::class.java)
            viewModel?.feedbackResource?.observe(context) { list ->
                bindData(list)
            }
        }
    }

    /**
     * Hides the whole pager group for a null or empty list; otherwise rebuilds the adapter and
     * indicator and makes the group visible.
     */
    private fun bindData(list: List<FeedbackBean>?) {
        groupUltra?.visibility = if (list.isNullOrEmpty()) {
            View.GONE
        } else {
            // A new adapter is made on every delivery, so the holder cache from the previous list
            // is discarded with it.
            ultraViewpager?.adapter = UltraViewPagerAdapter(FeedbackPageAdapter(list))
            ultraViewpager?.scrollMode = UltraViewPager.ScrollMode.HORIZONTAL
            ultraIndicator?.setViewPager(ultraViewpager)
            // The selected and unselected indicator bitmaps differ only in their first size
            // argument and their colour.
            ultraIndicator?.setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    ?.setFocusIcon(BitmapUtils.createRoundedCornerBitmap(ScreenUtils.dp2px(10f),
                            ScreenUtils.dp2px(3f),
                            ContextCompat.getColor(Utils.getContext(), R.color.color_B13),
                            ScreenUtils.dp2px(4f)))
                    ?.setNormalIcon(BitmapUtils.createRoundedCornerBitmap(ScreenUtils.dp2px(6f),
                            ScreenUtils.dp2px(3f),
                            ContextCompat.getColor(Utils.getContext(), R.color.color_H12),
                            ScreenUtils.dp2px(4f)))
                    ?.setIndicatorPadding(ScreenUtils.dp2px(3f))
                    ?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)

            // Repeated deliveries do not stack timers, because startTimer returns early while one
            // exists.
            startTimer()
            View.VISIBLE
        }

    }

    private fun startTimer() {
        if (mTimer == null) {
            // Binds the timer to the looper of the calling thread; LiveData observers run on the
            // main thread.
            mTimer = SimpleTimer(Looper.myLooper())
            mTimer?.setCallback {
                LogUtils.i("FeedbackCard timer callback")
                displayNextData()
            }
            // Both arguments are 5000 ms.
            mTimer?.start(5 * 1000L, 5 * 1000L)
            LogUtils.i("FeedbackCard timer start")
        }
    }

    private fun displayNextData() {
        // Posting defers the page change to the view's message queue instead of running it inside
        // the timer callback.
        post {
            ultraViewpager?.let {
                it.setCurrentItem(it.nextItem, true)
            }
        }
    }

    override fun destroy() {

    }

    /**
     * Draws a single feedback row on a page: a circular avatar, the nickname and the content,
     * followed by a divider.
     */
    private class FeedbackAdapter(list: List<FeedbackBean>, layoutResId: Int = R.layout.report_item_feedback_layout) : BaseQuickAdapter<FeedbackBean, BaseViewHolder>(layoutResId, list) {
        override fun convert(helper: BaseViewHolder, item: FeedbackBean?) {
            helper.getView<AppCompatImageView>(R.id.iv_img)?.let {
                Imageloader.showImageViewToCircle(it.context.applicationContext as Application, R.drawable.report_ic_robo_header, item?.avatars, it)
            }
            helper.getView<AppCompatTextView>(R.id.tv_content)?.apply {
                // Content is capped at three lines and ellipsized at the end.
                setLines(3)
                ellipsize = TextUtils.TruncateAt.END
            }
            helper.setText(R.id.tv_name, item?.nikeName)
                    ?.setText(R.id.tv_content, item?.content)
                    ?.setVisible(R.id.line_bottom, item?.isLast != true)
        }
    }

    /**
     * Holds one page's RecyclerView; vertical layout with nested scrolling off so it does not
     * compete with the horizontal pager.
     */
    private class FeedbackPageViewHolder(ctx: Context, view: View) : BaseHolder<List<FeedbackBean>>(ctx, view) {
        private val recyclerView: RecyclerView? = view.findViewById<RecyclerView>(R.id.common_recyclerview)?.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        override fun setContent(context: Context?, t: List<FeedbackBean>) {
            // The list passed in here is the page's slice, not the full list. mapIndexed returns
            // the same bean objects, so position and isLast are written into the shared beans. For
            // a two-entry page, index 1 is marked last and loses its divider.
            recyclerView?.adapter = FeedbackAdapter(t.mapIndexed { index, bean ->
                bean?.position = index
                bean?.isLast = index == t.size - 1
                bean
            })
        }
    }

    /**
     * Maps each page position to a two-bean slice of mBeans and reuses a cached holder per
     * position.
     */
    private class FeedbackPageAdapter(private val list: List<FeedbackBean>?) : PagerAdapter() {
        var mBeans = list
        /**
         * Entries are kept after destroyItem, so a page scrolled back into view reuses its
         * inflated view and holder.
         */
        private val holderCache = SparseArray<BaseHolder<List<FeedbackBean>>>()

        override fun getCount(): Int {
            return mBeans?.let {
                // Page count is the bean count divided by two, rounded up, as each page holds two
                // beans; for example, 7 beans give 4 pages and 0 beans give 0.
                if (it.size % 2 > 0) it.size / 2 + 1 else it.size / 2
            } ?: 0
        }

        /**
         * Pages are identified by the holder returned from instantiateItem, matched through its
         * layoutView.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return obj is BaseHolder<*> && view == obj.layoutView
        }

        /**
         * Only the view is detached; the holder stays in holderCache for reuse.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is BaseHolder<*>) {
                obj.layoutView?.let {
                    container.removeView(it)
                }
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var item: Any? = null
            if (!mBeans.isNullOrEmpty() && mBeans!!.size > position) {
                // SparseArray returns null for a position that has not been created yet, which
                // triggers inflation below.
                var holder = holderCache[position]
                var view: View?
                if (holder == null) {
                    view = createItemView(container.context, container, position)
                    if (view != null) {
                        holder = createItemHolder(container.context, view, position)
                        holderCache.put(position, holder)
                    }
                } else {
                    view = holder.layoutView
                }

                // The view is added and rebound only when it is detached. A cached view that is
                // still attached keeps its current slice.
                if (view?.parent == null) {
                    container.addView(view)

                    // Page p covers beans [2p, min(2p+2, size)). With 5 beans, page 2 gives
                    // fromIndex 4 and toIndex 6, which is clamped to 5, so that page holds one
                    // bean.
                    val fromIndex = position * 2
                    var toIndex = fromIndex + 2
                    if (toIndex > mBeans!!.size) toIndex = mBeans!!.size

                    holder?.bean = mBeans!!.subList(fromIndex, toIndex)
                }
                item = holder
            }
            return item!!
        }

        private fun createItemHolder(context: Context, view: View, position: Int): BaseHolder<List<FeedbackBean>> {
            return FeedbackPageViewHolder(context, view)
        }

        private fun createItemView(context: Context, parent: ViewGroup, position: Int): View? {
            // attachToRoot is false because instantiateItem adds the view to the container itself.
            return LayoutInflater.from(context).inflate(R.layout.common_merge_recycler_view, parent, false)
        }
    }

}
