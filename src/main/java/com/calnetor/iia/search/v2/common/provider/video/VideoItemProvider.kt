/*
 * Binds one video search result row: title, time and author text, a cover image, and up to three
 * tag and three stock chips built into two flex rows. convert fills the recycled holder and
 * rebuilds both chip rows from scratch on every bind. createTagView and createStockView make the
 * chips, and their click handlers leave the list either through the feed service (tags, via
 * onKeywordClicked) or a stock detail route (stocks). Author taps are only registered as a child
 * click, so the owning adapter decides what they do.
 */
package com.calnetor.iia.search.v2.common.provider.video

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.clue.model.ClueResultModel
import com.calnetor.iia.search.v2.common.SearchItemEnum
import com.calnetor.iia.search.v2.common.info.video.VideoItemInfo
import com.calnetor.irr.rrp_api.feed.IFeedService
import com.calnetor.irr.rrp_api.feed.bean.FeedTargetBean
import com.google.android.flexbox.FlexboxLayout

class VideoItemProvider : BaseItemProvider<VideoItemInfo, BaseViewHolder>() {
    override fun layout() = R.layout.search_item_video_layout
    /**
     * Ties this provider to items whose view type equals the VIDEO_ITEM ordinal, so reordering
     * that enum changes the number.
     */
    override fun viewType() = SearchItemEnum.VIDEO_ITEM.ordinal

    override fun convert(helper: BaseViewHolder, data: VideoItemInfo, position: Int) {
        helper.setText(R.id.tv_title, data.title)
            .setText(R.id.tv_time, data.time)
            .setText(R.id.tv_author, data.author)
            .addOnClickListener(R.id.tv_author)
            .apply {
                // When getView returns null no image is loaded; on a failed load the default cover
                // drawable is drawn instead.
                getView<ImageView>(R.id.ivClueImg)?.apply {
                    Glide.with(this)
                        .asBitmap()
                        .load(data.imgUrl)
                        .dontAnimate()
                        .error(R.drawable.views_bg_video_cover_default)
                        .into(this)
                }
                val tags = data.tags
                if (!tags.isNullOrEmpty()) {
                    val flTags = getView<FlexboxLayout>(R.id.fl_tags)
                    flTags?.apply {
                        // Holders are recycled, so old chips must be cleared first; without this
                        // each rebind would append to the previous row.
                        removeAllViews()
                        // Only the first three tags are shown; with five tags the row ends up with
                        // four children: the icon plus three text chips.
                        tags.filterIndexed { index, _ -> index < 3 }
                            .forEachIndexed { index, pair ->
                                //所有子 View 前加一个图标
                                if (index == 0) {
                                    val iconImageView = ImageView(context).apply {
                                        layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                        setImageResource(R.drawable.common_ic_tag)
                                    }
                                    addView(iconImageView)
                                }
                                addView(createTagView(context, index, pair))
                            }
                    }
                    // In this holder, setGone with true makes the view visible and false sets it
                    // to GONE, so an empty or null tag list hides the row.
                    setGone(R.id.fl_tags, true)
                } else {
                    setGone(R.id.fl_tags, false)
                }

                val stocks = data.stocks
                if (!stocks.isNullOrEmpty()) {
                    val flStocks = getView<FlexboxLayout>(R.id.fl_stocks)
                    flStocks?.apply {
                        removeAllViews()
                        // Same three-item cap as tags, but with no leading icon, and only the
                        // TargetModel half of each pair is used.
                        stocks.filterIndexed { index, _ -> index < 3 }
                            .forEachIndexed { index, pair ->
                                addView(createStockView(context, index, pair.second))
                            }
                    }
                    setGone(R.id.fl_stocks, true)
                } else {
                    setGone(R.id.fl_stocks, false)
                }
            }
    }

    private fun createTagView(context: Context, index: Int, pair: Pair<String, ClueResultModel.TargetModel>): View {
        return TextView(context).apply {
            layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    // The first chip sits 6dp after the icon; later chips are spaced 20dp apart.
                    setMargins(if (index == 0) ScreenUtils.dp2px(6f) else ScreenUtils.dp2px(20f), 0, 0, 0)
                }
            setTextColor(ContextCompat.getColor(context, R.color.color_B13))
            textSize = 12f
            setOnClickListener {
                // The pair's first value is passed as the keyword, and the second supplies the
                // target fields.
                onKeywordClicked(pair.first, pair.second)
            }
            text = pair.second.targetName
        }
    }

    private fun createStockView(context: Context, index: Int, info: ClueResultModel.TargetModel) : TextView {
        return TextView(context).apply {
            // Stock chips have a fixed 20dp height with vertically centred text, while tag chips
            // wrap their content.
            layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(20f))
                .apply {
                    setMargins(if (index == 0) 0 else ScreenUtils.dp2px(5f), 0, 0, 0)
                }
            setBackgroundResource(R.drawable.common_rect_solid_h14_corners_2)
            gravity = Gravity.CENTER_VERTICAL
            val padding = ScreenUtils.dp2px(6f)
            setPadding(padding, 0, padding, 0)
            setTextColor(ContextCompat.getColor(context, R.color.color_H8))
            textSize = 12f
            setOnClickListener {
                // Opens the stock detail route with the target id as the ticker extra.
                ARouter.getInstance().build("/stock/detail")
                    .withString("ticker", info.targetId)
                    .navigation()
            }
            text = info.targetName
        }
    }

    private fun onKeywordClicked(keyword: String, model: ClueResultModel.TargetModel) {
        // The feed service is looked up through the router on each click; if the lookup returns
        // null the click is ignored.
        ARouter.getInstance().navigation(IFeedService::class.java)?.onTargetClick(
            FeedTargetBean(
                model.tag.toString(),
                model.type,
                model.targetId,
                keyword
            )
        )
    }
}
