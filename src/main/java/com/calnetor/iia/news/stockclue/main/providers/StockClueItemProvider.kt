/*
 * Renders one group of stock clue signals as a list row of view type 2. convert puts the group's
 * first clue into the header (date, time, detail, sentiment tag and indicator). It then rebuilds
 * one child view per clue inside llItems and picks the expanded or collapsed state from hasMore
 * and shouldExpand. The expand button toggles the two states locally. When a group with more
 * signals has only one clue loaded, the button instead asks the view model to request the sub
 * list. Tapping a detail text jumps through StockClueHelper and then records a click track.
 */
package com.calnetor.iia.news.stockclue.main.providers

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.calnetor.common_utils.Utils
import com.calnetor.iia.news.R
import com.calnetor.iia.news.databinding.NewsItemStockClueLayoutLightBinding
import com.calnetor.iia.news.databinding.NewsItemStockInvestSignalLayoutLightBinding
import com.calnetor.iia.news.stockclue.main.StockClueMainViewModel
import com.calnetor.iia.news.stockclue.main.infos.StockClueItemInfo
import com.calnetor.iia.news.utils.NewsTrackUtils
import com.calnetor.iia.news.utils.StockClueHelper
import com.calnetor.irr.rrp_api.feed.bean.StockClueGroupBean

class StockClueItemProvider(val viewModel: StockClueMainViewModel) :
    BaseItemProvider<StockClueItemInfo, BaseViewHolder>() {

    /**
     * Both drawables are created on first use and then reused by every row this provider binds.
     */
    private val expandDraw: Drawable by lazy { expandDrawInstance() }
    private val collapseDraw: Drawable by lazy { collapseDrawInstance() }

    override fun layout(): Int {
        //noinspection DifferentModels
        return R.layout.news_item_stock_invest_signal_layout_light
    }

    override fun viewType(): Int {
        return 2
    }

    override fun convert(
        helper: BaseViewHolder,
        data: StockClueItemInfo,
        position: Int,
    ) {
        val binding =
            //noinspection DifferentModels
            NewsItemStockInvestSignalLayoutLightBinding.bind(helper.itemView)

        val itemClue = data.clueBean
        // The header reflects only the first clue. If clues is null or empty, every header field
        // receives null.
        val targetSignal = itemClue.clues?.firstOrNull()
        binding.tvDate.text = targetSignal?.formatMonth
        binding.tvTime.text = targetSignal?.formatTime
        binding.tvDetail.text = targetSignal?.title

        // With hasMore true and subName "A" the title is "A". With hasMore false or null, it is
        // the first clue's tagName. If the chosen value is null, it is "--".
        binding.tvTitle.text = (if (itemClue.hasMore == true) itemClue.subName
        else targetSignal?.tagName) ?: "--"


        //noinspection DifferentModels
        val drawable = if (targetSignal?.isToday == true) {
            R.drawable.news_oval_stroke_r7_2dp
        } else {
            R.drawable.news_oval_stroke_h3_2dp_light
        }
        binding.ivIndic.setImageResource(drawable)

        val sentimentFormat = StockClueHelper.formatStockClueSentiment(targetSignal?.sentiment)
        // The tag is hidden when the helper returns null or empty. Sentiment 2 gets the negative
        // background with color G3; any other value gets the default background with R7.
        if (sentimentFormat.isNullOrEmpty()) {
            binding.tvTag.visibility = View.GONE
        } else {
            binding.tvTag.visibility = View.VISIBLE
            binding.tvTag.text = sentimentFormat
            if (targetSignal?.sentiment == 2) {
                binding.tvTag.setBackgroundResource(R.drawable.news_rect_invest_signal_tag_bg_negative)
                binding.tvTag.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_G3))
            } else {
                binding.tvTag.setBackgroundResource(R.drawable.news_rect_invest_signal_tag_bg)
                binding.tvTag.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_R7))
            }
        }
        // The expand button appears only when hasMore is exactly true.
        if (itemClue.hasMore == true) {
            binding.btnExpend.visibility = View.VISIBLE
        } else {
            binding.btnExpend.visibility = View.GONE
        }

        // 子信号列表
        binding.llItems.removeAllViews()
        // The children are rebuilt on every bind after removeAllViews, so a recycled row never
        // keeps another group's views. Only the final index passes isLast; with 3 clues, rows 0
        // and 1 show a divider and row 2 hides it.
        itemClue.clues?.forEachIndexed { index, clueBean ->
            binding.llItems.addView(createChildSignalView(binding.llItems, clueBean,
                index == itemClue.clues!!.size - 1, itemClue.subName))
        }
        //默认展开的，直接展开
        if ((itemClue.hasMore == true && data.shouldExpand == true)) {
            // The row starts expanded only when both hasMore and shouldExpand are true. Otherwise
            // it starts collapsed with subName as the button label.
            binding.groupDetail.visibility = View.GONE
            binding.llItems.visibility = View.VISIBLE
            binding.btnExpend.text = "收起列表"
            binding.btnExpend.setCompoundDrawables(null, null, collapseDraw, null)
        } else {
            binding.groupDetail.visibility = View.VISIBLE
            binding.llItems.visibility = View.GONE
            binding.btnExpend.text = itemClue.subName
            binding.btnExpend.setCompoundDrawables(null, null, expandDraw, null)
        }
        // 点击展开/收起
        binding.btnExpend.setOnClickListener {
            // Clicks do nothing while subType is null, including the local toggle.
            if (itemClue.subType == null) return@setOnClickListener
            //大于1条信号不需要远程请求数据
            if (itemClue.hasMore == true && itemClue.clues?.size == 1) {
                // Here only the view model is called. No visibility changes on this row inside the
                // click.
                viewModel.requestSubClueList(itemClue.subType!!)
            } else if (binding.llItems.visibility == View.VISIBLE) {
                // The current visibility of llItems decides the direction, and each branch
                // restores the same view state that convert sets for that case.
                binding.groupDetail.visibility = View.VISIBLE
                binding.llItems.visibility = View.GONE
                binding.btnExpend.text = itemClue.subName
                binding.btnExpend.setCompoundDrawables(null, null, expandDraw, null)
            } else {
                binding.groupDetail.visibility = View.GONE
                binding.llItems.visibility = View.VISIBLE
                binding.btnExpend.text = "收起列表"
                binding.btnExpend.setCompoundDrawables(null, null, collapseDraw, null)
            }


        }


        // The detail button and tap handler exist only when the helper returns non-empty text for
        // the landingType. Note that the listener sits on tvDetail, not on btnDetail.
        val detailFormat = StockClueHelper.formatDetailBtnText(targetSignal?.landingType)
        if (detailFormat.isNotEmpty()) {
            binding.btnDetail.visibility = View.VISIBLE
            binding.btnDetail.text = detailFormat
            binding.tvDetail.setOnClickListener {
                StockClueHelper.stockClueJump(
                    targetSignal?.landingType,
                    targetSignal?.params,
                    targetSignal?.infoUrl,
                    targetSignal?.copyrightLock
                )
                // Tracking runs after the jump, with the group's subName.
                onInvestSignalClickTrack(targetSignal,itemClue.subName)
            }
        } else {
            binding.btnDetail.visibility = View.GONE
            // Clearing the listener stops a recycled row from keeping the previous group's jump.
            binding.tvDetail.setOnClickListener(null)
        }
    }

    /**
     * The view is inflated with attachToRoot false, so the caller must add it. Each call makes a
     * fresh view, so the else branch needs no listener reset.
     */
    private fun createChildSignalView(
        parent: ViewGroup,
        itemClue: StockClueGroupBean.ClueBean,
        isLast: Boolean = false,
        subName: String?,
    ): View {
        val binding = NewsItemStockClueLayoutLightBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        binding.tvTitle.text = itemClue.tagName
        binding.tvDetail.text = itemClue.title
        binding.tvDate.text = itemClue.formatDate

        val detailFormat = StockClueHelper.formatDetailBtnText(itemClue.landingType)
        if (detailFormat.isNotEmpty()) {
            binding.btnDetail.visibility = View.VISIBLE
            binding.btnDetail.text = detailFormat
            binding.tvDetail.setOnClickListener {
                StockClueHelper.stockClueJump(
                    itemClue.landingType,
                    itemClue.params,
                    itemClue.infoUrl,
                    itemClue.copyrightLock
                )
                onInvestSignalClickTrack(itemClue,subName)
            }
        } else {
            binding.btnDetail.visibility = View.GONE
        }
        binding.dividerLine.visibility = if (isLast) View.GONE else View.VISIBLE


        return binding.root
    }

    /**
     * Returns without tracking when the clue or its landingType is null. Ticker and id may still
     * be passed as null.
     */
    fun onInvestSignalClickTrack(itemClue: StockClueGroupBean.ClueBean?, subName: String?) {
        val landingType = itemClue?.landingType ?: return

        if (itemClue == null) return
        NewsTrackUtils.clickInvestSignalListTrack(landingType,itemClue.params?.ticker,itemClue.params?.id, subName)
    }
}
