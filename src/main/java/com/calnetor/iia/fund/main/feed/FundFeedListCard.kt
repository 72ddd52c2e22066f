/*
 * Shows a list of feed clues from a shared view model inside a status card, and opens detail pages
 * when a row or one of its chips is tapped. The init block builds the adapter and its click
 * handlers first. It then fetches FundsMainViewModel from the host context and observes
 * fundClueResource, which replaces the adapter's data on each emission. The adapter picks one of
 * two row layouts depending on whether a clue has a summary. Both layouts bind their shared views
 * through handleCommonLogic, which sets the title, time, author, avatar, image, up to three stock
 * chips, up to three keyword chips and the divider.
 */
package com.calnetor.iia.fund.main.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.databinding.DyFundMainFeedListBinding
import com.calnetor.iia.fund.main.FundsMainViewModel
import com.calnetor.iia.module_common.base.card.BaseStatusCardView

/**
 * Data only arrives when the context is both a ViewModelStoreOwner and a LifecycleOwner, such as
 * an activity; with any other context the list keeps showing the loading empty view.
 */
class FundFeedListCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {
    /**
     * Stays null until initData finds a ViewModelStoreOwner; it is never set anywhere else.
     */
    private var viewModel: FundsMainViewModel? = null
    /**
     * Property initializers run in declaration order before the init block below, so
     * binding.rvFeed already exists when initView attaches the adapter; attachToRoot true adds the
     * layout as a child of this card.
     */
    private val binding = DyFundMainFeedListBinding.inflate(LayoutInflater.from(context), this, true)
    private var rvAdapter: FeedRvAdapter? = null

    /**
     * initView must run first because the observer registered in initData can deliver a value as
     * soon as the lifecycle is started, and rvAdapter?.setNewData would silently drop that value
     * while the adapter is still null.
     */
    init {
        initView()
        initData()
    }

    private fun initView() {
        if (rvAdapter == null) {
            rvAdapter = FeedRvAdapter().apply {
                // Whole-row tap: the null check skips positions that have no item, and the clue's
                // clueId is passed as a Long under the key "id".
                setOnItemClickListener { _, _, position ->
                    val item = getItem(position)
                    if (item != null) {
                        ARouter.getInstance().build("/feed/detail")
                            .withLong("id", item.clueId)
                            .navigation()
                    }
                }
                // Fires only for the six chip views that handleCommonLogic registers with
                // addOnClickListener.
                setOnItemChildClickListener { _, view, position ->
                    val item = getItem(position)
                    if (item != null) {
                        // Maps a target's numeric type to a route. Types 1 and 3 pass targetId,
                        // types 2 and 5 both open the column list keyed by targetName, and type 4
                        // passes targetId and targetName. A null model or any other type does
                        // nothing.
                        val jump: (ClueViewBean.TargetModel?) -> Unit = { model ->
                            if (model != null) {
                                when (model.type) {
                                    1 -> {
                                        //个股
                                        ARouter.getInstance().build("/stock/detail")
                                            .withString("ticker", model.targetId)
                                            .navigation()
                                    }
                                    2 -> {
                                        //专栏
                                        ARouter.getInstance().build("/feed/column/list")
                                            .withString("keyword", model.targetName)
                                            .navigation()
                                    }
                                    5 -> {
                                        //行业，使用专栏加载行业信息
                                        ARouter.getInstance().build("/feed/column/list")
                                            .withString("keyword", model.targetName)
                                            .navigation()
                                    }
                                    3 -> {
                                        //指数
                                        ARouter.getInstance().build("/stock/index/detail")
                                            .withString("secId", model.targetId)
                                            .navigation()
                                    }
                                    4 -> {
                                        //概念/板块
                                        ARouter.getInstance().build("/market/plate/detail")
                                            .withString("id", model.targetId)
                                            .withString("market", model.targetName)
                                            .navigation()
                                    }
                                }
                            }
                        }
                        // Each chip's index selects the same index in stockList or keywordList,
                        // whose elements are pairs carrying the target in second. getOrNull turns
                        // a missing entry into a null that jump ignores.
                        when (view.id) {
                            R.id.tvStock1 -> {
                                jump(item.stockList?.getOrNull(0)?.second)
                            }
                            R.id.tvStock2 -> {
                                jump(item.stockList?.getOrNull(1)?.second)
                            }
                            R.id.tvStock3 -> {
                                jump(item.stockList?.getOrNull(2)?.second)
                            }
                            R.id.tvKeyword1 -> {
                                jump(item.keywordList?.getOrNull(0)?.second)
                            }
                            R.id.tvKeyword2 -> {
                                jump(item.keywordList?.getOrNull(1)?.second)
                            }
                            R.id.tvKeyword3 -> {
                                jump(item.keywordList?.getOrNull(2)?.second)
                            }
                        }
                    }
                }
            }
        }
        binding.rvFeed.apply {
            // Up to 20 recycled holders are kept for view type 0, the rows without a summary; view
            // type 1 keeps RecyclerView's default pool size.
            recycledViewPool.setMaxRecycledViews(0, 20)
            adapter = rvAdapter
        }
        // The adapter shows this view while its data is empty; its text is replaced with the
        // loading message right after it is inflated.
        rvAdapter?.setEmptyView(R.layout.dy_fund_item_empty_layout, binding.rvFeed)
        rvAdapter?.emptyView?.findViewById<TextView>(R.id.tv_empty)?.text = "加载中..."
    }

    private fun initData() {
        // The check is on the context object itself, so a context that only wraps an activity
        // fails it and no view model is attached.
        if (viewModel == null && context is ViewModelStoreOwner) {
            // ViewModelProvider returns the same instance for the same owner, so this card shares
            // the view model's state with the rest of that screen.
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(FundsMainViewModel::class.java)
            if (context is LifecycleOwner) {
                // The observation is tied to the context's lifecycle and is removed when that
                // owner is destroyed.
                viewModel?.fundClueResource?.observe(context as LifecycleOwner) {
                    // On an empty or null result the old rows are cleared and the empty view is set
                    // again, but the "加载中..." text set in initView is not applied to this
                    // new view.
                    if (it.isNullOrEmpty()) {
                        rvAdapter?.setNewData(it)
                        rvAdapter?.setEmptyView(R.layout.dy_fund_item_empty_layout, this)
                    } else {
                        rvAdapter?.setNewData(it)
                    }
                }
            }
        }
    }

    override fun destroy() {

    }

    /**
     * The adapter starts with an empty list that setNewData later replaces.
     */
    private class FeedRvAdapter : MultipleItemRvAdapter<ClueViewBean, BaseViewHolder>(ArrayList()) {

        init {
            // finishInitialize builds the provider delegate and calls registerItemProvider; the
            // adapter cannot resolve row layouts until it has run.
            finishInitialize()
        }

        /**
         * These values must match the viewType() of the two providers. A null, empty or
         * whitespace-only summary such as "  " maps to 0, and any visible text maps to 1.
         */
        override fun getViewType(t: ClueViewBean): Int {
            return if (t.feedSummary.isNullOrBlank()) {
                0
            } else {
                1
            }
        }

        override fun registerItemProvider() {
            mProviderDelegate.registerProvider(ClueItemProvider())
            mProviderDelegate.registerProvider(ClueHasSummaryProvider())
        }

        private inner class ClueItemProvider : BaseItemProvider<ClueViewBean, BaseViewHolder>() {

            /**
             * Type 0 uses a layout without a summary area and binds only the shared views.
             */
            override fun viewType(): Int {
                return 0
            }

            override fun layout(): Int {
                return R.layout.dy_fund_item_clue_layout
            }

            override fun convert(helper: BaseViewHolder, data: ClueViewBean, position: Int) {
                handleCommonLogic(helper, data)
            }

        }

        private inner class ClueHasSummaryProvider : BaseItemProvider<ClueViewBean, BaseViewHolder>() {

            override fun viewType(): Int {
                return 1
            }

            override fun layout(): Int {
                return R.layout.dy_fund_item_clue_has_summary_layout
            }

            override fun convert(helper: BaseViewHolder, data: ClueViewBean, position: Int) {
                // Type 1 is chosen only for a non-blank summary, so this sets tvClueDes on every
                // bind through this provider.
                if (!data.feedSummary.isNullOrBlank()) {
                    helper.setText(R.id.tvClueDes, data.feedSummary)
                }
                handleCommonLogic(helper, data)
            }
        }

        /**
         * Every branch sets visibility and content in both directions because holders are
         * recycled, so values left by a previous row must be overwritten.
         */
        private fun handleCommonLogic(helper: BaseViewHolder, model: ClueViewBean) {
            helper.setText(R.id.tvClueTitle, model.clueTitle)
                .setText(R.id.tvClueTime, model.timeStr)
                .setText(R.id.tvAuthorName, model.authorName)
                .addOnClickListener(R.id.tvStock1, R.id.tvStock2, R.id.tvStock3)
                .addOnClickListener(R.id.tvKeyword1, R.id.tvKeyword2, R.id.tvKeyword3)
            // A blank avatar URL shows the default header directly; a failed load falls back to
            // the same drawable.
            val ivAuthorAvatar = helper.getView<ImageView>(R.id.ivAuthorAvatar)
            if (model.authorAvatar.isNullOrBlank()) {
                ivAuthorAvatar.setImageResource(R.drawable.common_ic_person_header)
            } else {
                Glide.with(ivAuthorAvatar)
                    .asBitmap()
                    .load(model.authorAvatar)
                    .error(R.drawable.common_ic_person_header)
                    .into(ivAuthorAvatar)
            }

            // With setGone, false hides the view and true shows it. The drawable is cleared so a
            // recycled holder does not keep the previous row's image, and the title may use up to
            // two lines.
            if (model.clueImg.isNullOrBlank()) {
                helper.setGone(R.id.cvClueImg, false)
                helper.setImageDrawable(R.id.ivClueImg, null)
                helper.getView<TextView>(R.id.tvClueTitle).apply {
                    maxLines = 2
                    minLines = 1
                }
            } else {
                helper.setGone(R.id.cvClueImg, true)
                // The placeholder is shown until the image loads, and the error drawable is shown
                // if loading fails.
                Glide.with(mContext)
                    .asBitmap()
                    .load(model.clueImg)
                    .dontAnimate()
                    .error(R.drawable.bg_news_default)
                    .placeholder(R.drawable.bg_news_default)
                    .into(helper.getView<ImageView>(R.id.ivClueImg))
            }
            if (model.stockList.isNullOrEmpty()) {
                helper.setGone(R.id.tvStock1, false)
                    .setGone(R.id.tvStock2, false)
                    .setGone(R.id.tvStock3, false)
            } else {
                // Sizes 1 and 2 show that many chips, and any larger size shows only the first
                // three. For example, five stocks give three visible chips.
                when (model.stockList.size) {
                    1 -> {
                        helper.setGone(R.id.tvStock1, true)
                            .setGone(R.id.tvStock2, false)
                            .setGone(R.id.tvStock3, false)
                            .setText(R.id.tvStock1, model.stockList[0].second.targetName)
                    }
                    2 -> {
                        helper.setGone(R.id.tvStock1, true)
                            .setGone(R.id.tvStock2, true)
                            .setGone(R.id.tvStock3, false)
                            .setText(R.id.tvStock1, model.stockList[0].second.targetName)
                            .setText(R.id.tvStock2, model.stockList[1].second.targetName)
                    }
                    else -> {
                        helper.setGone(R.id.tvStock1, true)
                            .setGone(R.id.tvStock2, true)
                            .setGone(R.id.tvStock3, true)
                            .setText(R.id.tvStock1, model.stockList[0].second.targetName)
                            .setText(R.id.tvStock2, model.stockList[1].second.targetName)
                            .setText(R.id.tvStock3, model.stockList[2].second.targetName)
                    }
                }
            }

            if (model.keywordList.isNullOrEmpty()) {
                helper.setGone(R.id.tvKeyword1, false)
                    .setGone(R.id.tvKeyword2, false)
                    .setGone(R.id.tvKeyword3, false)
            } else {
                // Chips are wrapped as "#name#". This visibility is provisional: the width check
                // below can hide keywords 2 and 3 again.
                when (model.keywordList.size) {
                    1 -> {
                        helper.setGone(R.id.tvKeyword1, true)
                            .setGone(R.id.tvKeyword2, false)
                            .setGone(R.id.tvKeyword3, false)
                            .setText(R.id.tvKeyword1, "#"+model.keywordList[0].second.targetName+"#")
                    }
                    2 -> {
                        helper.setGone(R.id.tvKeyword1, true)
                            .setGone(R.id.tvKeyword2, true)
                            .setGone(R.id.tvKeyword3, false)
                            .setText(R.id.tvKeyword1, "#"+model.keywordList[0].second.targetName+"#")
                            .setText(R.id.tvKeyword2, "#"+model.keywordList[1].second.targetName+"#")
                    }
                    else -> {
                        helper.setGone(R.id.tvKeyword1, true)
                            .setGone(R.id.tvKeyword2, true)
                            .setGone(R.id.tvKeyword3, true)
                            .setText(R.id.tvKeyword1, "#"+model.keywordList[0].second.targetName+"#")
                            .setText(R.id.tvKeyword2, "#"+model.keywordList[1].second.targetName+"#")
                            .setText(R.id.tvKeyword3, "#"+model.keywordList[2].second.targetName+"#")
                    }
                }
                // Only show as many keywords as fit within the title width
                helper.getView<TextView>(R.id.tvClueTitle).measure(0, 0)
                // measure(0, 0) passes UNSPECIFIED specs, so each measuredWidth is the view's
                // natural unwrapped text width, including the title's, and not its width in the
                // laid-out row.
                helper.getView<TextView>(R.id.tvKeyword1).measure(0, 0)
                helper.getView<TextView>(R.id.tvKeyword2).measure(0, 0)
                helper.getView<TextView>(R.id.tvKeyword3).measure(0, 0)
                val titleWidth = helper.getView<TextView>(R.id.tvClueTitle).measuredWidth
                // This is the width that keyword 1, a 12dp gap and keyword 2 would need together.
                // For example, 150 + 36 + 200 gives 386 px against a title width of 600 px.
                val firstKeyWidth = helper.getView<TextView>(R.id.tvKeyword1).measuredWidth + ScreenUtils.dp2px(12f) + helper.getView<TextView>(R.id.tvKeyword2).measuredWidth
                // The size check stops keyword 2 from showing for a single keyword, even though
                // its width was measured from the view's leftover text.
                if (firstKeyWidth < titleWidth && model.keywordList.size > 1) {
                    helper.setGone(R.id.tvKeyword2, true)
                    val thirdWidth = helper.getView<TextView>(R.id.tvKeyword3).measuredWidth + ScreenUtils.dp2px(12f)
                    // Continuing the example, keyword 3 at 180 + 36 gives a total of 386 + 216 =
                    // 602, which is not less than 600, so keyword 3 is hidden.
                    if (firstKeyWidth + thirdWidth < titleWidth && model.keywordList.size > 2) {
                        helper.setGone(R.id.tvKeyword3, true)
                    } else {
                        helper.setGone(R.id.tvKeyword3, false)
                    }
                } else {
                    helper.setGone(R.id.tvKeyword2, false)
                        .setGone(R.id.tvKeyword3, false)
                }
            }
            // data is the adapter's current list, so only the row bound at the last position hides
            // its divider.
            if (helper.adapterPosition != data.size - 1) {
                helper.setGone(R.id.dividerView, true)
            } else {
                helper.setGone(R.id.dividerView, false)
            }
        }

    }

}
