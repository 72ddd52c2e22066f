/*
 * Fills one search-result clue card with a title, an optional summary, a time, an optional rounded
 * thumbnail with a play badge, up to three stock chips and up to three '#'-wrapped concept
 * keywords. The host may call injectSearchInfo to hand over tracking data, then calls setContent
 * to fill the single inflated row. getRootView hands that row out, and setBottomLineVisible
 * toggles its divider. Tapping a stock or keyword resolves IFeedService through ARouter and
 * forwards the tapped target. Keywords 2 and 3 are first shown by list size, then hidden again
 * unless they fit within the title's measured width.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.clue

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.irr.gongyong.R
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.common.beans.FeedClueViewBean
import com.calnetor.irr.gongyong.modules.globalsearch.track.BlockCellTrackInfo
import com.calnetor.irr.gongyong.modules.globalsearch.track.IInjectSearchInfo
import com.calnetor.irr.rrp_api.feed.IFeedService
import com.calnetor.irr.rrp_api.feed.bean.FeedTargetBean

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * The Context is used only to inflate the layout. Every bind rewrites the same view tree.
 */
class FeedClueViewHolder(context: Context) : IBaseViewHold<FeedClueViewBean>, IInjectSearchInfo {

    /**
     * Inflated with a null parent, so the layout's root layout_* attributes are not resolved
     * against any container here.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.search_item_clue_layout, null)

    /**
     * Stays null until injectSearchInfo runs. setContent copies it onto the row tag only when it
     * is set.
     */
    private var trackInfo: BlockCellTrackInfo? = null

    override fun injectSearchInfo(info: BlockCellTrackInfo) {
        trackInfo = info
    }

    override fun setContent(position: Int, model: FeedClueViewBean) {
        val tvClueTitle = rootView.findViewById<TextView>(R.id.tvClueTitle)
        tvClueTitle.text = model.clueTitle
        val tvClueDes = rootView.findViewById<TextView>(R.id.tvClueDes)
        tvClueDes.text = model.feedSummary
        // An empty summary collapses the line instead of leaving a blank gap.
        tvClueDes.visibility = if (model.feedSummary.isEmpty()) View.GONE else View.VISIBLE
        rootView.findViewById<TextView>(R.id.tvClueTime).text = model.timeStr
        val ivPlayerBtn = rootView.findViewById<View>(R.id.iv_player_btn)
        // Null or blank image URL: hide both the thumbnail container and the play badge, and let
        // the title use one to two lines.
        if (model.clueImg.isNullOrBlank()) {
            rootView.findViewById<View>(R.id.cvClueImg).visibility = View.GONE
            ivPlayerBtn?.visibility = View.GONE
            tvClueTitle.maxLines = 2
            tvClueTitle.minLines = 1
        } else {
            rootView.findViewById<View>(R.id.cvClueImg).visibility = View.VISIBLE
            // Loads with 4dp rounded corners on all sides and zero margin. The same placeholder
            // shows during loading and on error, and dontAnimate skips the fade-in.
            Glide.with(rootView.context)
                    .load(model.clueImg)
                    .transform(RoundedCornersTransformation(ScreenUtils.dp2px(4F), 0, RoundedCornersTransformation.CornerType.ALL))
                    .dontAnimate()
                    .error(R.drawable.search_ic_default_placeholder)
                    .placeholder(R.drawable.search_ic_default_placeholder)
                    .into(rootView.findViewById<ImageView>(R.id.ivClueImg))

            // 内容类型 3、4 显示播放按钮
            if (model.contentType in arrayOf(3, 4)) {
                ivPlayerBtn?.visibility = View.VISIBLE
            } else {
                ivPlayerBtn?.visibility = View.GONE
            }
        }

        //设置代码
        if (model.stockList.isNullOrEmpty()) {
            // A null or empty stock list hides all three chips.
            rootView.findViewById<View>(R.id.tvStock1).visibility = View.GONE
            rootView.findViewById<View>(R.id.tvStock2).visibility = View.GONE
            rootView.findViewById<View>(R.id.tvStock3).visibility = View.GONE
        } else {
            // Slots are filled by index, and slot n shows only when the list has at least n
            // entries. For example, two stocks fill slots 1 and 2 and hide slot 3. In each pair,
            // second gives the displayed name and first is the text passed to onKeywordClicked.
            rootView.findViewById<TextView>(R.id.tvStock1)
                    ?.let {
                        it.visibility = View.VISIBLE
                        val pair = model.stockList[0]
                        it.text = pair.second.targetName
                        it.setOnClickListener {
                            onKeywordClicked(pair.first, pair.second)
                        }
                    }

            rootView.findViewById<TextView>(R.id.tvStock2)
                    ?.let {
                        if (model.stockList.size >= 2) {
                            it.visibility = View.VISIBLE
                            val pair = model.stockList[1]
                            it.text = pair.second.targetName
                            it.setOnClickListener {
                                onKeywordClicked(pair.first, pair.second)
                            }
                        } else {
                            it.visibility = View.GONE
                        }
                    }

            rootView.findViewById<TextView>(R.id.tvStock3)
                    ?.let {
                        if (model.stockList.size >= 3) {
                            it.visibility = View.VISIBLE
                            val pair = model.stockList[2]
                            it.text = pair.second.targetName
                            it.setOnClickListener {
                                onKeywordClicked(pair.first, pair.second)
                            }
                        } else {
                            it.visibility = View.GONE
                        }
                    }
        }

        //设置概念标签
        if (model.keywordList.isNullOrEmpty()) {
            rootView.findViewById<View>(R.id.tvKeyword1).visibility = View.GONE
            rootView.findViewById<View>(R.id.tvKeyword2).visibility = View.GONE
            rootView.findViewById<View>(R.id.tvKeyword3).visibility = View.GONE
        } else {
            // Keywords use the same index rule as stocks, with each name wrapped as #name#. Slot 1
            // always shows when the list is non-empty, while slots 2 and 3 get a second,
            // width-based check below.
            val tvKeyword1 = rootView.findViewById<TextView>(R.id.tvKeyword1)
            val tvKeyword2 = rootView.findViewById<TextView>(R.id.tvKeyword2)
            val tvKeyword3 = rootView.findViewById<TextView>(R.id.tvKeyword3)
            tvKeyword1
                    ?.let {
                        it.visibility = View.VISIBLE
                        val pair = model.keywordList[0]
                        it.text = SpannableStringBuilder().append("#").append(pair.second.targetName).append("#")
                        it.setOnClickListener {
                            onKeywordClicked(pair.first, pair.second)
                        }
                    }

            tvKeyword2
                    ?.let {
                        if (model.keywordList.size >= 2) {
                            it.visibility = View.VISIBLE
                            val pair = model.keywordList[1]
                            it.text = SpannableStringBuilder().append("#").append(pair.second.targetName).append("#")
                            it.setOnClickListener {
                                onKeywordClicked(pair.first, pair.second)
                            }
                        } else {
                            it.visibility = View.GONE
                        }
                    }

            tvKeyword3
                    ?.let {
                        if (model.keywordList.size >= 3) {
                            it.visibility = View.VISIBLE
                            val pair = model.keywordList[2]
                            it.text = SpannableStringBuilder().append("#").append(pair.second.targetName).append("#")
                            it.setOnClickListener {
                                onKeywordClicked(pair.first, pair.second)
                            }
                        } else {
                            it.visibility = View.GONE
                        }
                    }

            // The row is measured at the screen's width, so the title's width is its laid-out
            // width; measure(0, 0) passes UNSPECIFIED specs, so each keyword's width is its text's
            // natural width.
            rootView.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(rootView.context), View.MeasureSpec.EXACTLY), 0)
            tvKeyword1.measure(0, 0)
            tvKeyword2.measure(0, 0)
            tvKeyword3.measure(0, 0)
            //当并排显示的宽度未超过标题宽度的时候，去显示这一行的第2,3个keyword
            val titleMeasuredWidth = tvClueTitle.measuredWidth
            // The 12dp is the gap between keyword views. Example: title 300px, keyword widths 100
            // and 120, gap 36px at 3x density gives 256, which is under 300, so keyword 2 shows.
            // Adding a keyword 3 of 80px gives 256 + 116 = 372, which is not under 300, so keyword
            // 3 hides.
            val twoKeywordsWidth = tvKeyword1.measuredWidth + ScreenUtils.dp2px(12F) + tvKeyword2.measuredWidth
            // The comparison is strict, so a pair exactly as wide as the title hides keyword 2 and
            // keyword 3 as well.
            if (model.keywordList.size >= 2 && twoKeywordsWidth < titleMeasuredWidth) {
                tvKeyword2.visibility = View.VISIBLE
                if (model.keywordList.size >= 3 && twoKeywordsWidth + (ScreenUtils.dp2px(12F) + tvKeyword3.measuredWidth) < titleMeasuredWidth) {
                    tvKeyword3.visibility = View.VISIBLE
                } else {
                    tvKeyword3.visibility = View.GONE
                }
            } else {
                tvKeyword2.visibility = View.GONE
                tvKeyword3.visibility = View.GONE
            }
        }


        // When no tracking info was injected, the tag is left as it was, so a tag from an earlier
        // bind stays in place.
        trackInfo?.let {
            rootView.tag = it
        }
    }

    override fun getRootView(): View {
        return rootView
    }

    override fun setBottomLineVisible(visible: Int) {
        // The argument is applied directly as a View visibility constant. The safe call skips
        // layouts that lack a divider.
        rootView.findViewById<View>(R.id.dividerView)?.visibility = visible
    }

    /**
     * The service is looked up on every click, and nothing happens if ARouter returns no
     * implementation. The target's tag becomes the target string, its type becomes subType, and
     * the pair's first value becomes the text.
     */
    private fun onKeywordClicked(keyword: String, model: FeedClueViewBean.TargetViewBean) {
        val getService = ARouter.getInstance().navigation(IFeedService::class.java)
        getService?.also {
            it.onTargetClick(FeedTargetBean(
                    target = model.tag.toString(),
                    subType = model.type,
                    targetId = model.targetId,
                    text = keyword
            ))
        }
    }
}
