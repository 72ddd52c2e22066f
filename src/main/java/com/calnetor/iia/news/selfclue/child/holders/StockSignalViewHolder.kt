/*
 * Binds one watchlist stock card: a header with name, ticker and price change, then one
 * signal-group card per clue group, and last an optional row of watch-message tags. setContent
 * drives all of it. It rebinds the layout and clears llSignals before re-adding child views, so a
 * reused holder never keeps rows from an earlier bean. Each group card shows its first clue and
 * can toggle to a list of every clue. Clicks go through StockClueHelper.stockClueJump, and clue
 * clicks also send tracking through onInvestSignalClickTrack.
 */
package com.calnetor.iia.news.selfclue.child.holders

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.news.R
import com.calnetor.iia.news.common.bean.SelfClueMonitorBean
import com.calnetor.iia.news.common.bean.WatchMessageBean
import com.calnetor.iia.news.databinding.NewsItemMarketListenLayoutBinding
import com.calnetor.iia.news.databinding.NewsItemSelfInvestSignalLayoutBinding
import com.calnetor.iia.news.databinding.NewsItemStockClueLayoutLightBinding
import com.calnetor.iia.news.databinding.NewsItemStockInvestSignalLayoutLightBinding
import com.calnetor.iia.news.utils.NewsTrackUtils
import com.calnetor.iia.news.utils.StockClueHelper
import com.calnetor.irr.rrp_api.feed.bean.StockClueGroupBean
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 投资信号 Holder
 */
class StockSignalViewHolder(context: Context, view: View) : BaseHolder<SelfClueMonitorBean>(context, view) {

    /**
     * Reassigned on every setContent call and stays null until the first bind.
     */
    private var binding: NewsItemSelfInvestSignalLayoutBinding? = null

    override fun setContent(context: Context, bean: SelfClueMonitorBean) {
        binding = NewsItemSelfInvestSignalLayoutBinding.bind(layoutView)
        binding?.apply {
            // The listener is replaced on each bind, so a tap opens the ticker of the bean bound
            // last. A null or empty ticker makes the tap do nothing.
            viewClick.setOnClickListener {
                // 跳转个股页面
                if (!bean.ticker.isNullOrEmpty()) {
                    ARouter.getInstance().build("/stock/detail")
                            .withString("ticker", bean.ticker).navigation()
                }
            }

            tvStockName.text = bean.secName ?: "--"
            tvTicker.text = bean.ticker ?: "--"

            tvPriceAndChg.text = "${bean.formatPrice}  ${bean.formatChgPct}"
            bean.chgColor?.also { tvPriceAndChg.setTextColor(it) }

            // Cleared first because this container is reused across binds; group cards go in
            // before the watch-message row, which always comes last.
            llSignals.removeAllViews()
            bean.groups?.forEach {
                llSignals.addView(createStockClueView(llSignals, it))
            }

            // Added only when watchMessages has at least one item; a null or empty list adds
            // nothing.
            bean.watchMessages?.takeIf { it.isNotEmpty() }?.also {
                llSignals.addView(createMarketListenView(llSignals, it))
            }
        }
    }

    /**
     * @param clueBean StockClueGroupBean
     */
    private fun createStockClueView(parent: ViewGroup, clueBean: StockClueGroupBean): View {
        // Inflated without attaching to the parent; the caller adds the returned root itself.
        return NewsItemStockInvestSignalLayoutLightBinding
                .inflate(LayoutInflater.from(parent.context), parent, false).apply {

                    btnExpend.text = clueBean.subName ?: "--"

                    val firstClue = clueBean.clues?.firstOrNull()

                    // Title rule: when hasMore is exactly true, the group's subName is used; when
                    // it is false or null, the first clue's tagName is used, with "--" if the
                    // chosen value is null.
                    val subName = if (clueBean.hasMore == true) clueBean.subName else firstClue?.tagName
                    tvTitle.text = subName ?: "--"

                    // With no clues, the detail, date and time views keep whatever the layout
                    // sets.
                    if (firstClue != null) {
                        tvDetail.text = firstClue.title
                        tvDate.text = firstClue.formatMonth
                        tvTime.text = firstClue.formatTime
                    }

                    // The indicator ring uses the r7 style only when the first clue is marked
                    // today; no clue, or any other day, gets the light h3 style.
                    ivIndic.setImageResource(
                            if (firstClue?.isToday == true) {
                                R.drawable.news_oval_stroke_r7_2dp
                            } else {
                                R.drawable.news_oval_stroke_h3_2dp_light
                            }
                    )

                    // The tag shows only when the helper returns non-empty text for the sentiment.
                    // Sentiment 2 gets the negative background with G3 text, and any other value
                    // gets the default background with R7 text. A null or empty result hides the
                    // tag.
                    StockClueHelper.formatStockClueSentiment(firstClue?.sentiment)
                            .takeIf { !it.isNullOrEmpty() }
                            ?.also {
                                tvTag.visibility = View.VISIBLE
                                tvTag.text = it
                                val isNegative = firstClue?.sentiment == 2
                                if (isNegative) {
                                    tvTag.setBackgroundResource(R.drawable.news_rect_invest_signal_tag_bg_negative)
                                    tvTag.setTextColor(ContextCompat.getColor(com.calnetor.common_utils.Utils.getContext(), R.color.color_G3))
                                } else {
                                    tvTag.setBackgroundResource(R.drawable.news_rect_invest_signal_tag_bg)
                                    tvTag.setTextColor(ContextCompat.getColor(com.calnetor.common_utils.Utils.getContext(), R.color.color_R7))
                                }
                            } ?: run {
                        tvTag.visibility = View.GONE
                    }

                    // The label comes from the first clue's landing type. When it is non-empty,
                    // the button shows it, and tapping tvDetail (the button gets no listener here)
                    // jumps to the clue and sends tracking with the group subName. When it is
                    // empty, the button is hidden and no click is wired.
                    StockClueHelper.formatDetailBtnText(firstClue?.landingType)
                            .takeIf { it.isNotEmpty() }
                            ?.also {
                                btnDetail.visibility = View.VISIBLE
                                btnDetail.text = it
                                tvDetail.setOnClickListener {
                                    StockClueHelper.stockClueJump(firstClue?.landingType,
                                            firstClue?.params,
                                            firstClue?.infoUrl, firstClue?.copyrightLock)
                                    onInvestSignalClickTrack(firstClue, clueBean.subName)
                                }
                            } ?: run {
                        btnDetail.visibility = View.GONE
                    }

                    // Visible only for two or more clues. This is the same threshold that builds
                    // the child rows below, so the toggle never opens an empty list.
                    btnExpend.visibility = if ((clueBean.clues?.size ?: 0) > 1) View.VISIBLE else View.GONE
                    // The state is read from groupDetail visibility, not stored. Summary visible
                    // means it switches to the list, with the label "收起列表" and the up arrow.
                    // Otherwise it goes back to the summary, with the subName label and the down
                    // arrow.
                    btnExpend.setOnClickListener {
                        if (groupDetail.visibility == View.VISIBLE) {
                            groupDetail.visibility = View.GONE
                            llItems.visibility = View.VISIBLE

                            btnExpend.text = "收起列表"
                            btnExpend.setCompoundDrawables(null, null, collapseDraw, null)
                        } else {
                            groupDetail.visibility = View.VISIBLE
                            llItems.visibility = View.GONE

                            btnExpend.text = clueBean.subName ?: "--"
                            btnExpend.setCompoundDrawables(null, null, expandDraw, null)
                        }
                    }

                    // Child rows are built whenever the group holds two or more clues, matching
                    // the condition that shows the expand button.
                    llItems.removeAllViews()
                    if ((clueBean.clues?.size ?: 0) > 1) {
                        // isLast is true only at the final index; with 3 clues, only index 2
                        // passes true.
                        clueBean.clues?.forEachIndexed { index, item ->
                            llItems.addView(createChildSignalView(llItems, item, index == clueBean.clues!!.size - 1, clueBean.subName))
                        }
                    }

                }.root
    }

    /**
     * @param itemClue StockClueGroupBean.ClueBean
     */
    private fun createChildSignalView(parent: ViewGroup, itemClue: StockClueGroupBean.ClueBean, isLast: Boolean = false, subName: String?): View {
        // One child row shows the clue's tag name, title and full date. Its detail click and
        // tracking work the same way as the group's first clue, using the group's subName.
        return NewsItemStockClueLayoutLightBinding
                .inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    tvTitle.text = itemClue.tagName
                    tvDetail.text = itemClue.title
                    tvDate.text = itemClue.formatDate

                    StockClueHelper.formatDetailBtnText(itemClue.landingType)
                            .takeIf { it.isNotEmpty() }
                            ?.also {
                                btnDetail.visibility = View.VISIBLE
                                btnDetail.text = it
                                tvDetail.setOnClickListener {
                                    StockClueHelper.stockClueJump(itemClue.landingType, itemClue.params, itemClue.infoUrl, itemClue.copyrightLock)
                                    onInvestSignalClickTrack(itemClue, subName)
                                }
                            } ?: run {
                        btnDetail.visibility = View.GONE
                    }
                    // The divider is hidden on the last row, so the list does not end with a
                    // separator line.
                    dividerLine.visibility = if (isLast) View.GONE else View.VISIBLE
                }.root
    }


    /**
     * Tags are added to llTags in list order after clearing it. Null entries are not expected,
     * since the list is typed non-null here.
     */
    private fun createMarketListenView(parent: ViewGroup, watchMessages: List<WatchMessageBean>): View {
        return NewsItemMarketListenLayoutBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
                .apply {
                    llTags.removeAllViews()
                    watchMessages.forEachIndexed { index, clueBean ->
                        llTags.addView(createTagView(llTags.context, index, clueBean))
                    }
                }
                .root
    }

    /**
     * Styling depends only on whether params is non-null. With params, the tag gets the fixed
     * light-blue background and B13 text. Without params, it gets H14 background from the
     * application context and H22 text from the passed context.
     */
    private fun createTagView(context: Context, index: Int, tagBean: WatchMessageBean?): View {
        val hasParams = tagBean?.params != null
        val bgColor = if (hasParams) Color.parseColor("#EBF2FF")
        else ContextCompat.getColor(com.calnetor.common_utils.Utils.getContext(), R.color.color_H14)

        val textColor = if (hasParams) ContextCompat.getColor(context, R.color.color_B13)
        else ContextCompat.getColor(context, R.color.color_H22)

        return TextView(context).apply {
            setTextColor(textColor)
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(bgColor)
                // dp2px returns an integer, so the 2dp radius is rounded to whole pixels before
                // conversion to float.
                cornerRadius = ScreenUtils.dp2px(2f).toFloat()
            }
            textSize = 13f
            typeface = Typeface.DEFAULT_BOLD
            minHeight = ScreenUtils.dp2px(26f)
            setPadding(ScreenUtils.dp2px(6f), 0, ScreenUtils.dp2px(6f), 0)
            gravity = Gravity.CENTER
            text = tagBean?.tagName
            // The first tag keeps the default params from addView. Each later tag gets a 5dp left
            // margin, so gaps appear only between tags.
            if (index > 0) {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(ScreenUtils.dp2px(5f), 0, 0, 0)
                }
            }
            // Every tag is clickable, including ones without params; only the landing type and
            // params are passed to the jump.
            setOnClickListener {
                StockClueHelper.stockClueJump(
                        tagBean?.landingType,
                        tagBean?.params
                )
            }
        }
    }


    /**
     * Tracking fires only when the clue and its landing type are both non-null. Ticker and id come
     * from the clue's params and may be null.
     */
    fun onInvestSignalClickTrack(itemClue: StockClueGroupBean.ClueBean?, subName: String?) {
        val landingType = itemClue?.landingType
        if (itemClue != null && landingType != null) {
            NewsTrackUtils.clickSelfClueCellClick(landingType, itemClue.params?.ticker, itemClue.params?.id, subName)
        }
    }

    // 展开箭头，setCompoundDrawables 需要先设置边界
    private val expandDraw: Drawable? by lazy {
        // Created from the application context on first access and then shared by every group card
        // in this holder; it is null if the drawable cannot be loaded.
        ContextCompat.getDrawable(Utils.getContext(), R.drawable.news_ic_arrow_down)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    // 收起箭头
    private val collapseDraw: Drawable? by lazy {
        // Built the same way as expandDraw and shown while a group's full clue list is open.
        ContextCompat.getDrawable(Utils.getContext(), R.drawable.news_ic_arrow_up)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }
}
