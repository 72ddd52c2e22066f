/*
 * Wraps the recommend feed RecyclerView and its card adapter. The constructor adds a 5dp divider,
 * optionally preloads card view holders on a computation thread, and sets up video autoplay inside
 * a screen band. Its scroll listener passes every scroll event to that helper and adds up vertical
 * offset; on idle, and on each card click, it collects visible card beans and reports exposure
 * with that offset. It also removes an ad from the list once the view model reports the ad as
 * closed. getCardType, createCardView and setCardContent choose a view type for a bean, build the
 * card for that type and bind the bean to it.
 */
package com.calnetor.irr.home.main.clue.recommend

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseCardView
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.iia.video.utils.ScrollCalculatorHelper
import com.calnetor.iia.video.utils.VideoTrackUtils
import com.calnetor.irr.home.R
import com.calnetor.irr.home.homev2.main.card.BaseHomeCard
import com.calnetor.irr.home.homev2.main.card.ECardType
import com.calnetor.irr.home.homev2.main.card.cards.Forecast12Card
import com.calnetor.irr.home.homev2.main.card.cards.Forecast15Card
import com.calnetor.irr.home.homev2.main.card.cards.Forecast9Card
import com.calnetor.irr.home.homev2.main.cardV3.card.AudioCard
import com.calnetor.irr.home.homev2.main.cardV3.card.MorningPaperCardV3
import com.calnetor.irr.home.homev2.main.cardV3.card.ReportDehydrationCard
import com.calnetor.irr.home.homev2.main.cardV3.card.ReportListCardV3
import com.calnetor.irr.home.homev2.main.cardV3.card.SimilarKlineCardV3
import com.calnetor.irr.home.homev2.main.cardV3.card.ThirdpartyVideoClueCard
import com.calnetor.irr.home.homev2.main.cardV3.card.VideoClueCard
import com.calnetor.irr.home.main.clue.common.cards.BaseHomeCardV2
import com.calnetor.irr.home.main.clue.common.cards.ads.HomeAdCard
import com.calnetor.irr.home.main.clue.common.cards.normal.RecommendNormalCard
import com.calnetor.irr.home.main.clue.common.cards.only1.ClueRecommendCard
import com.calnetor.irr.home.main.clue.common.cards.report.FeedReportCard
import com.calnetor.irr.home.utils.HomeTrackUtils
import com.shuyu.gsyvideoplayer.utils.CommonUtil

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import kotlin.math.abs

/**
 * 将recyclerView 和 adapter 一起写入到 wrapper中
 */
class HomeRecommendRvWrapper(context: Context, rootView: View, private val viewModel: BasePageViewModel<FeedListBean.DataBean.ListBean>, needPreLoad: Boolean)
    : BaseCardRvWrapper<FeedListBean.DataBean.ListBean>(context, rootView, EThemeColor.LIGHT, viewModel) {

    /**
     * Reported together with the absolute app bar offset, so it holds only the list's own
     * scrolling.
     */
    private var totalScrollOffset: Int = 0             // recyclerView 竖向滚动的总偏移量
    /**
     * Receives every scroll event and scroll state change from the listener added in init, and
     * runs startPlayBlock when it starts a video.
     */
    private val scrollCalculatorHelper: ScrollCalculatorHelper
    /**
     * Server timestamp of the last video start; 0 means no video has started yet, so the first
     * start reports no duration.
     */
    private var startPlayTime: Long = 0L

    init {
        // Uses color_H12 at 5dp; HomeRecommendItemDecoration leaves position 0 without a divider.
        recyclerView?.addItemDecoration(HomeRecommendItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, R.color.color_H12)).size(ScreenUtils.dp2px(5f))))
        // Runs before the scroll helper exists; preLoadCard does not touch it.
        if (needPreLoad) {
            preLoadCard()
        }
        // 视频播放相关
        val screenVideoTop = CommonUtil.getScreenHeight(context) / 2 - CommonUtil.dip2px(context, 180f)
        // The band is 180dp on each side of the screen's vertical middle; e.g. height 2000px with
        // 180dp = 540px gives top 460 and bottom 1540.
        val screenVideoBottom = CommonUtil.getScreenHeight(context) / 2 + CommonUtil.dip2px(context, 180f)
        // R.id.video_player is the view id the helper works with, and the band is passed as top
        // and bottom.
        scrollCalculatorHelper = ScrollCalculatorHelper(R.id.video_player, screenVideoTop, screenVideoBottom)
        // On each start, the time since the previous start is reported for the card above whatever
        // getCurrPlayVideo returns at that moment, and then the clock restarts.
        scrollCalculatorHelper.startPlayBlock = {
            if (startPlayTime > 0) {
                val playDuration = IiaTimeManager.getServerTimeStamp() - startPlayTime   // 从开始播放到现在的时间间隔, 来上报时长
                val currPlayVideo = scrollCalculatorHelper.getCurrPlayVideo()
                if (currPlayVideo?.parent != null) {
                    // Walks up from the player's parent to the enclosing VideoClueCard; if none is
                    // found, a null id is reported.
                    val feedBean = findFeedBeanFromView(currPlayVideo.parent as View?)
                    VideoTrackUtils.exposureVideoPlayTrack(feedBean?.id, playDuration, "推荐")
                }
            }

            startPlayTime = IiaTimeManager.getServerTimeStamp()
        }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var firstVisibleItem = 0
            private var lastVisibleItem = 0
            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                scrollCalculatorHelper.onScrollStateChanged(view, newState)
                // The scroll helper is updated for every state, but exposure is reported only on
                // idle and only for the recommend view model.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && viewModel is HomeRecommendFeedViewModel) {  // 停止的时候判断一下此时是否是有需要埋点的新到item到了视野范围内
                    val trackBeans = ArrayList<FeedListBean.DataBean.ListBean>()
                    // Searches from the RecyclerView itself, so every attached card is checked.
                    searchVisibleCardBeans(view, trackBeans)
                    // 第一次加载的时候 totalOffset = 0, 增量也从0开始
                    var curScrollOffset = 0
                    // Reported offset is list scroll plus collapsed app bar height; e.g.
                    // appBarOffset -120 with totalScrollOffset 800 reports 920.
                    if (context is MenuParentHost) {
                        curScrollOffset = abs(context.appBarOffset)
                    }
                    HomeTrackUtils.exposureRecommendFeedListTrack(trackBeans, totalScrollOffset + curScrollOffset, viewModel.onlySelfStock)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast throws if the layout manager is not a LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // The third argument is last minus first, e.g. positions 3 to 6 pass 3, one less
                // than the four visible items.
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem)
                // 累加总共滚动过的高度
                totalScrollOffset += dy
            }
        })

        // The observer is registered only when the host context is itself a LifecycleOwner;
        // otherwise closed ads stay in the list.
        if (viewModel is HomeRecommendFeedViewModel && context is LifecycleOwner) {
            viewModel.closeAdRes.observe(context, Observer { response ->
                if (response?.closeState == true) {
                    // 删除关闭的广告
                    var index = -1
                    // Linear search for the first bean whose id equals the closed ad's id; later
                    // duplicates stay.
                    list?.let { beans ->
                        for ((i, bean) in beans.withIndex()) {
                            if (bean.id == response.adId) {
                                index = i
                                break
                            }
                        }
                    }
                    // index stays -1 when the list is null or no id matches, so nothing is
                    // removed.
                    if (index >= 0) {
                        removeItem(index)
                    }
                }
            })
        }
    }

    private fun removeItem(position: Int) {
        // The bean is removed from the backing list before the adapter is notified, so item counts
        // match; a null list returns without notifying.
        val removeBean = list?.removeAt(position) ?: return
        mAdapter.notifyItemRemoved(position)
    }

    /**
     * 递归查找当前在屏幕可见范围内的卡片数据
     */
    fun searchVisibleCardBeans(view: View?, dataList: MutableList<FeedListBean.DataBean.ListBean>) {
        try {
            // Recursion stops at the first BaseHomeCardV2, so views nested inside a card are never
            // searched.
            if (view is BaseHomeCardV2) {
                // 屏幕中出现了 推荐书签，不用埋点
                if (view !is ClueRecommendCard) {
                    // 这里已经是到卡片根节点了
                    val positions = IntArray(2)
                    // Screen coordinates are used so the card's top can be compared with the
                    // bottom navigation's screen position.
                    view.getLocationOnScreen(positions)
                    val visibleY = positions[1]
                    val hostContext = context
                    // If the host is not a MenuParentHost, no bean is added at all.
                    if (hostContext is MenuParentHost) {
                        // Only the card's top is tested: a card with its top at 1800 and the
                        // navigation bar at 1900 counts even if it is mostly hidden, and a
                        // negative top above the screen also counts.
                        if (visibleY < hostContext.bottomNavPositionY) {
                            view.bean?.let { dataList.add(it) }
                        }
                    }
                }
            } else if (view is ViewGroup && view.childCount > 0) {
                // Children are visited depth first in child order, so beans are collected in
                // layout order.
                for (index in 0 until view.childCount) {
                    searchVisibleCardBeans(view.getChildAt(index), dataList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds a listener beside the one from init; both receive every scroll event.
     */
    fun setScrollViewListener(scrollViewListener: RecyclerView.OnScrollListener) {
        recyclerView.addOnScrollListener(scrollViewListener)
    }

    private fun findFeedBeanFromView(view: View?): FeedListBean.DataBean.ListBean? {
        // Stops at the RecyclerView or at a view with no parent, returning null.
        return if (view == null || view is RecyclerView) {
            null
        } else if (view is VideoClueCard) {
            view.bean
        } else {
            findFeedBeanFromView(view.parent as View?)
        }
    }

    /**
     * Emits once and, through observeOn, runs the loads on a computation thread. It requests 7
     * text-image holders, 3 AI paper holders and 1 of each other listed type, 23 in all.
     */
    private fun preLoadCard() {
        Observable.just(1)
                .observeOn(Schedulers.computation())
                .subscribe { integer: Int? ->
                    loadPoolViewHolder(ECardType.REPORT_LIST_CARD.type, 1) // 竞研报告 单张
                    loadPoolViewHolder(ECardType.MORNING_PAPER_CARD.type, 1)

                    // 待加载的文章
                    loadPoolViewHolder(ECardType.FEED_TEXT_IMG_CARD.type, 7)
                    loadPoolViewHolder(ECardType.FEED_AUDIO_CARD.type, 1)
                    loadPoolViewHolder(ECardType.FEED_SALF_VIDEO_CARD.type, 1)
                    loadPoolViewHolder(ECardType.FEED_THIRDPARTY_VIDEO_CARD.type, 1)

                    // 为你推荐一张
                    loadPoolViewHolder(ECardType.RECOMMEND_ONLY_1_CARD.type, 1)

                    // 预测类加载
                    loadPoolViewHolder(ECardType.FEED_FUNCTION_CARD_FORECAST_9.type, 1)
                    loadPoolViewHolder(ECardType.FEED_FUNCTION_CARD_FORECAST_12.type, 1)
                    loadPoolViewHolder(ECardType.FEED_FUNCTION_CARD_FORECAST_15.type, 1)
                    loadPoolViewHolder(ECardType.FEED_FUNCTION_CARD_INDEX_SIMILAR_KLINE.type, 1)
                    loadPoolViewHolder(ECardType.FEED_FUNCTION_CARD_REPORT_ARTICLE.type, 1)

                    // 专辑加载
                    loadPoolViewHolder(ECardType.FEED_REPORT_CARD.type, 1)

                    // 投研日记
                    loadPoolViewHolder(ECardType.FEED_AI_PAPER_CARD.type, 3)

                    loadPoolViewHolder(ECardType.FEED_AD_CARD.type, 1)


                }
    }

    override fun setCardContent(context: Context?, cardView: BaseCardView?, bean: FeedListBean.DataBean.ListBean?) {
        if (bean != null) {
            // indexOf matches by equals and takes the first match, giving -1 if the bean is not in
            // the list.
            bean.position = list.indexOf(bean)
            if (cardView is BaseHomeCard) {
                cardView.setBean(bean)
                // A card bound while the list is idle is told at once that scrolling has stopped,
                // since no idle event will follow for it.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    cardView.onScrollStateStoped(false)
                }
            } else if (cardView is BaseHomeCardV2) {
                cardView.setBean(bean)
                // A click first repeats the idle exposure report for the cards visible right now,
                // then reports the click with the clicked bean and the list.
                cardView.itemClickBlock = {
                    // 当发生点击的时候,也进行一次数据上报
                    if (viewModel is HomeRecommendFeedViewModel) {
                        val trackBeans = ArrayList<FeedListBean.DataBean.ListBean>()
                        searchVisibleCardBeans(recyclerView, trackBeans)
                        // 第一次加载的时候 totalOffset = 0, 增量也从0开始
                        var curScrollOffset = 0
                        if (context is MenuParentHost) {
                            curScrollOffset = abs(context.appBarOffset)
                        }
                        HomeTrackUtils.exposureRecommendFeedListTrack(trackBeans, totalScrollOffset + curScrollOffset, viewModel.onlySelfStock)
                    }
                    HomeTrackUtils.clickFeedCardTrack(bean, recyclerView, list)
                }
            }
        }
    }

    /**
     * Unknown view types fall back to RecommendNormalCard, which also serves both text-image and
     * AI paper types.
     */
    override fun createCardView(context: Context, parent: ViewGroup?, viewType: Int): BaseCardView {
        return when (viewType) {
            ECardType.FEED_TEXT_IMG_CARD.type -> {
                // 无图文短文
                RecommendNormalCard(context)
            }
            ECardType.FEED_REPORT_CARD.type -> {
                // 专辑
                FeedReportCard(context)
            }
            ECardType.FEED_AI_PAPER_CARD.type -> {
                // 智能早盘
                RecommendNormalCard(context)
            }
            ECardType.FEED_SALF_VIDEO_CARD.type -> {
                // 自制视频
                VideoClueCard(context)
            }
            ECardType.FEED_THIRDPARTY_VIDEO_CARD.type -> {
                // 第三方视频
                ThirdpartyVideoClueCard(context)
            }
            ECardType.RECOMMEND_ONLY_1_CARD.type -> {
                //为你推荐卡片
                ClueRecommendCard(context)
            }
            // Cards built with needTrack set to true are the report, morning paper, report
            // article, forecast and similar-kline types.
            ECardType.REPORT_LIST_CARD.type -> {
                // 报告卡片
                ReportListCardV3(context).also { it.needTrack = true }
            }
            ECardType.MORNING_PAPER_CARD.type -> {
                // 早盘
                MorningPaperCardV3(context).also { it.needTrack = true }
            }
            ECardType.FEED_FUNCTION_CARD_REPORT_ARTICLE.type -> {

                // 报告
                ReportDehydrationCard(context).also { it.needTrack = true }
            }
            ECardType.FEED_FUNCTION_CARD_FORECAST_9.type -> {
                Forecast9Card(context).also { it.needTrack = true }
            }
            ECardType.FEED_FUNCTION_CARD_FORECAST_12.type -> {
                Forecast12Card(context).also { it.needTrack = true }
            }
            ECardType.FEED_FUNCTION_CARD_FORECAST_15.type -> {
                Forecast15Card(context).also { it.needTrack = true }
            }
            ECardType.FEED_FUNCTION_CARD_INDEX_SIMILAR_KLINE.type -> {
                SimilarKlineCardV3(context).also { it.needTrack = true }
            }
            // Audio cards are built with isFollowedList set to false.
            ECardType.FEED_AUDIO_CARD.type -> {
                // 音频卡片
                AudioCard(context).also { it.isFollowedList = false }
            }
            ECardType.FEED_AD_CARD.type -> {
                // 广告卡片
                HomeAdCard(context)
            }
            else -> RecommendNormalCard(context)      // 默认显示无图文章
        }
    }

    /**
     * contentType is checked first, so 2, 3 or 4 pick audio or video cards whatever bean.type is.
     * Otherwise the four text types collapse to FEED_TEXT_IMG_CARD; type 5 maps to the ad card
     * when moduleType is 9 and to bean.cardType in all other cases; any other type is returned
     * unchanged. For example, contentType 1, type 5 and moduleType 9 give FEED_AD_CARD.
     */
    override fun getCardType(position: Int, bean: FeedListBean.DataBean.ListBean): Int {
        // 先根据内容类型判断, 再根据卡片类型判断
        return when (bean.contentType) {
            2 -> ECardType.FEED_AUDIO_CARD.type        // 音频卡片
            3 -> ECardType.FEED_SALF_VIDEO_CARD.type   // 自制视频
            4 -> ECardType.FEED_THIRDPARTY_VIDEO_CARD.type  //第三方视频
            else -> {
                when (bean.type) {
                    ECardType.FEED_REPRINT_CARD.type, // 无图文摘
                    ECardType.FEED_TEXT_IMG_CARD.type,
                    ECardType.FEED_LONG_TEXT_IMG_CARD.type,
                    ECardType.FEED_CHOICE_CARD.type ->
                        // 查询观点/查询投研资料明星观点
                        ECardType.FEED_TEXT_IMG_CARD.type
                    5 -> {
                        when (bean.moduleType) {
                            9 -> ECardType.FEED_AD_CARD.type
                            else -> bean.cardType
                        }
                    }
                    else -> bean.type
                }
            }
        }
    }
}
