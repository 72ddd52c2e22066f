/*
 * Wraps the follow list RecyclerView. It adds a 5dp divider and fires exposure tracking whenever
 * scrolling comes to rest. Each ListBean becomes a view type through getCardType, createCardView
 * builds the card for that type, and setCardContent binds the bean and records its list position.
 * The visibility methods switch the attached BaseHomeCard children on or off for the fragment.
 */
package com.calnetor.irr.home.main.clue.follow

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseCardView
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.news.common.bean.FeedListBean.DataBean.ListBean
import com.calnetor.irr.home.R
import com.calnetor.irr.home.homev2.main.card.BaseHomeCard
import com.calnetor.irr.home.homev2.main.card.ECardType
import com.calnetor.irr.home.homev2.main.card.cards.Forecast12Card
import com.calnetor.irr.home.homev2.main.card.cards.Forecast15Card
import com.calnetor.irr.home.homev2.main.card.cards.Forecast9Card
import com.calnetor.irr.home.homev2.main.cardV3.card.AudioCard
import com.calnetor.irr.home.homev2.main.cardV3.card.MorningPaperCardV3
import com.calnetor.irr.home.homev2.main.cardV3.card.NoArticleCardV3
import com.calnetor.irr.home.homev2.main.cardV3.card.NormalCardV3
import com.calnetor.irr.home.homev2.main.cardV3.card.ReportDehydrationCard
import com.calnetor.irr.home.homev2.main.cardV3.card.ReportListCardV3
import com.calnetor.irr.home.homev2.main.cardV3.card.SimilarKlineCardV3
import com.calnetor.irr.home.homev2.main.cardV3.card.SingleImageCardV3
import com.calnetor.irr.home.main.clue.follow.cards.follow.FollowColumnCard
import com.calnetor.irr.home.main.clue.follow.cards.recommend.RecommendColumnCard
import com.calnetor.irr.home.utils.HomeTrackUtils

class RvWrapper(context: Context, rootView: View, viewModel: HomeFollowViewModel) :
    BaseCardRvWrapper<ListBean>(context, rootView, EThemeColor.LIGHT, viewModel) {
    /**
     * Local view types for article-style cards, split by lock state, material count and content.
     */
    companion object {
        /**
         * Split article cards with one or two materials and non-empty content use this type.
         */
        private const val FEED_SINGLE_IMAGE_CARD = 10000
        private const val FEED_NORMAL_CARD = 10001
        private const val FEED_NO_ARTICLE_CARD = 10002
        /**
         * No branch in createCardView matches this type, so it falls to the else branch and gets
         * NormalCardV3.
         */
        private const val FEED_LOCKED_CARD = 10003
    }

    /**
     * The divider uses color_H1 at 5dp. When scrolling goes idle, the current listData is sent to
     * exposure tracking.
     */
    init {
        recyclerView?.let { rv ->
            val divider = HorizontalDividerItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, R.color.color_H1))
                .size(ScreenUtils.dp2px(5f)).build()
            rv.addItemDecoration(divider)
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        HomeTrackUtils.exposureFollowFeedListTrack(recyclerView, viewModel.listData.value)
                    }
                }
            })
        }
    }

    /**
     * Only BaseHomeCard views get the bean. The position comes from list.indexOf, which finds the
     * first equal entry. A card bound while the list is idle is told right away that scrolling has
     * stopped.
     */
    override fun setCardContent(context: Context, cardView: BaseCardView?, bean: ListBean?) {
        if (cardView is BaseHomeCard) {
            cardView.setBean(bean)
            bean?.position = list.indexOf(bean)
            if (recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                cardView.onScrollStateStoped(false)
            }
        }
    }

    /**
     * Types are matched in order; anything unmatched, including 0, becomes NormalCardV3.
     */
    override fun createCardView(context: Context, parent: ViewGroup?, viewType: Int): BaseCardView {
        return when {
            viewType == ECardType.MY_FOLLOW_CARD.type -> { FollowColumnCard(context) }
            viewType == ECardType.RECOMMEND_COLUMN_LIST.type -> { RecommendColumnCard(context) }
            viewType == ECardType.REPORT_LIST_CARD.type -> { ReportListCardV3(context) }
            viewType == ECardType.MORNING_PAPER_CARD.type -> { MorningPaperCardV3(context) }
            viewType == FEED_NORMAL_CARD -> { NormalCardV3(context) }
            viewType == FEED_SINGLE_IMAGE_CARD -> { SingleImageCardV3(context) }
            viewType == FEED_NO_ARTICLE_CARD -> { NoArticleCardV3(context) }
            viewType == ECardType.FEED_FUNCTION_CARD_FORECAST_9.type -> { Forecast9Card(context) }
            viewType == ECardType.FEED_FUNCTION_CARD_FORECAST_12.type -> { Forecast12Card(context) }
            viewType == ECardType.FEED_FUNCTION_CARD_FORECAST_15.type -> { Forecast15Card(context) }
            viewType == ECardType.FEED_FUNCTION_CARD_INDEX_SIMILAR_KLINE.type -> { SimilarKlineCardV3(context) }
            viewType == ECardType.FEED_FUNCTION_CARD_REPORT_ARTICLE.type -> { ReportDehydrationCard(context) }
            viewType == ECardType.FEED_AUDIO_CARD.type -> { AudioCard(context) }
           else -> { NormalCardV3(context) }
        }
    }


    /**
     * A null bean gives 0. The contentType check comes first, so it wins over any cardType. The
     * four article card types split further: a locked bean (needs an order, not yet ordered) gives
     * FEED_LOCKED_CARD. One or two materials give FEED_NO_ARTICLE_CARD when content is empty, else
     * FEED_SINGLE_IMAGE_CARD. For example, two materials with empty content give
     * FEED_NO_ARTICLE_CARD, while three materials give FEED_NORMAL_CARD. Every other bean keeps
     * its own cardType.
     */
    override fun getCardType(position: Int, bean: ListBean?): Int {
        if (bean == null) return 0
        if (bean.contentType == 0x02) return ECardType.FEED_AUDIO_CARD.type
        if (bean.cardType == ECardType.FEED_REPRINT_CARD.type || bean.cardType == ECardType.FEED_TEXT_IMG_CARD.type || bean.cardType == ECardType.FEED_LONG_TEXT_IMG_CARD.type || bean.cardType == ECardType.FEED_CHOICE_CARD.type) {
            return if (bean.isNeedsToOrder && !bean.isOrdered) {
                FEED_LOCKED_CARD
            } else if (bean.materialList != null && bean.materialList.size >= 1 && bean.materialList.size <= 2) {
                if (TextUtils.isEmpty(bean.content)) {
                    FEED_NO_ARTICLE_CARD
                } else {
                    FEED_SINGLE_IMAGE_CARD
                }
            } else {
                FEED_NORMAL_CARD
            }
        }
        return bean.cardType
    }

    /**
     * Acts only when the hint is true, and only on children attached right now; cards already
     * visible are skipped.
     */
    fun onVisible(userVisibleHint: Boolean) {
        recyclerView?.let { rv ->
            if (userVisibleHint) {//只有当前显示，才会恢复页面卡片间时间增长
                for (i in 0 until rv.childCount) {
                    val view = rv.getChildAt(i)
                    if (view is BaseHomeCard) {
                        if (!view.isVisible) {
                            view.visible()
                        }
                    }
                }
            }
        }
    }

    /**
     * Always runs, calling inVisible on each attached card that is still visible.
     */
    fun onInvisible() {
        recyclerView?.let { rv ->
            for (i in 0 until rv.childCount) {
                val view = rv.getChildAt(i)
                if (view is BaseHomeCard) {
                    if (view.isVisible) {
                        view.inVisible()
                    }
                }
            }
        }
    }
}
