/*
 * Backs a full-screen video feed that opens on one feed item and pages through nearby videos.
 * requestVideoList loads the opening feed once, then a page anchored on a publish time. It
 * converts each bean through format2VideoInfo, merges thumbs-up state and posts the result to
 * dataListResource. curFeedBean is shared state that decides between the first load and later
 * paging. The class also toggles likes locally before sending them, stores a swipe-hint flag, and
 * routes goods taps with a tap throttle.
 */
package com.calnetor.iia.video.fullscreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.video.Video
import com.calnetor.iia.video.fullscreen.info.VideoItemInfo
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.beans.Goods
import com.calnetor.irr.rrp_api.balance.beans.ToolInfoBean
import com.calnetor.irr.rrp_api.feed.IFeedService
import com.calnetor.irr.rrp_api.feed.bean.FeedListBean
import com.calnetor.irr.rrp_api.video.IVideoService
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard

class VideoFullScreenViewModel constructor(feedId: String) : ViewModel() {
    companion object {
        private const val PAGE_SIZE = 20
        private const val SP_SWIPE_ANIM_APPEAR = "videoSwipeAnimAppearKey"
    }

    private var feedId: String = ""
    init {
        this.feedId = feedId
    }

    /**
     * Stays null until the opening feed has been fetched; once set, later requests anchor on the
     * edge of the list passed in rather than on this bean.
     */
    private var curFeedBean: FeedListBean.DataBean.ListBean? = null

    val dataListResource by lazy {
        MutableLiveData<List<VideoItemInfo>>()
    }

    //service
    private val videoService: IVideoService? by lazy {
        ARouter.getInstance().navigation(IVideoService::class.java)
    }
    private val feedService: IFeedService? by lazy {
        ARouter.getInstance().navigation(IFeedService::class.java)
    }

    private val balanceService by lazy {
        ARouter.getInstance().navigation(IBalanceService::class.java)
    }

    private var curPage: Int = 1
    private var preClickTs = 0L

    /**
     * list is what is already shown. The second block given to callNetwork posts null, so
     * observers of dataListResource must accept a null list.
     */
    fun requestVideoList(list: List<VideoItemInfo>, isRefresh: Boolean = false) {
        callNetwork({
            val videoInfoList = mutableListOf<VideoItemInfo>()
            // Stays null when list is empty (firstOrNull/lastOrNull) or the opening fetch fails;
            // then no page is requested and only the thumbs-up merge runs.
            var publishTime: Long? = 0
            if (curFeedBean != null) {
                //如果是刷新型的就取出第一个数据
                publishTime = if (isRefresh) {
                    list.firstOrNull()?.feedBean?.publishTime
                } else {
                    //如果是加载型的就取出最后一个数据
                    list.lastOrNull()?.feedBean?.publishTime
                }
            } else {
                // First load: the opening feed goes first in the result, and its publish time
                // anchors the page fetched below.
                val feedListBean = videoService?.fetchVideoInfo(feedId)
                if (feedListBean != null) {
                    curFeedBean = feedListBean
                    videoInfoList.add(format2VideoInfo(curFeedBean as FeedListBean.DataBean.ListBean))
                }
                publishTime = curFeedBean?.publishTime
            }
            if (publishTime != null) {
                val videoDataList = videoService?.fetchFullScreenVideoList(feedId, publishTime, isRefresh, curPage, PAGE_SIZE)?.list
                videoDataList?.forEach {
                    videoInfoList.add(format2VideoInfo(it))
                }
            }

            // Builds a map from feedId to liked state from one batch call. Items missing from the
            // map count as not liked.
            var starMap = mutableMapOf<String, Boolean>()
            try {
                // Ids are joined with commas, e.g. "12,34" for two items.
                val feedIdArrayInfo = videoInfoList.joinToString(",") {
                    it.feedId
                }

                feedService?.fetchThumbsUpByFeeds(feedIdArrayInfo)?.forEach {
                    starMap.put(it.feedId.toString(), it.isThumbsUp)
                }
                // A failure while writing flags is swallowed, so the list is still posted,
                // possibly with only some items updated.
                try {
                    videoInfoList.forEach {
                        it.feedBean?.isThumbsUp = starMap[it.feedId] ?: false
                        it.isStar = starMap[it.feedId] ?: false
                    }
                } catch (e: Exception) {
                }
                dataListResource.postValue(videoInfoList)

            } catch (e: Exception) {
                // Any failure in the thumbs-up lookup still posts the videos, with their liked
                // state as format2VideoInfo set it.
                dataListResource.postValue(videoInfoList)
            }


        }, {
            dataListResource.postValue(null)
        })
    }

    /**
     * A video is horizontal only when both sides are positive and width/height exceeds 1, e.g.
     * 1920x1080 gives 1.78 and true, while 1080x1080 gives 1 and false. Missing title, source or
     * time become "--".
     */
    private fun format2VideoInfo(info: FeedListBean.DataBean.ListBean): VideoItemInfo {
        var isHorizontalVideo =
            null != info.media && info.media!!.width > 0 && info.media.height > 0 && info.media.width.toFloat() / info.media.height.toFloat() > 1
        val title = info.title ?: "--"
        val source = info.roboColumn?.name ?: "--"
        val starCount = formatStarCount(info.thumbsUpCount)
        val isStar = info.isThumbsUp
        val videoUrl = info.media?.url ?: ""
        val pubTime =
            if (info.publishTime > 0) TimeUtils.formatDateByCompareNow(info.publishTime) else "--"
        val feedId = info.id.toString()
        val coverUrl = info.materialList?.firstOrNull()?.imgUrl ?: ""


        val videoItemInfo = VideoItemInfo(
            title,
            source,
            isStar,
            videoUrl,
            feedId,
            pubTime,
            starCount,
            coverUrl,
            isHorizontalVideo
        )
        // Marks the item whose id matches the feed the screen was opened with.
        videoItemInfo.isJumpFeed = info.id.toString() == this.feedId
        videoItemInfo.feedBean = info
        return videoItemInfo
    }

    /**
     * A null count shows "0". Counts from 0 to 9999 are shown as-is. Otherwise the count is
     * divided by 10000 (12345 gives 1.2345), passed to number2Round with 1 and suffixed with "w".
     */
    private fun formatStarCount(starCount: Long?): String {
        if (starCount == null) {
            return "0"
        } else {
            return if (starCount in 0 until 10000) {
                starCount.toString()
            } else {
                NumberFormatUtils.number2Round(starCount / 10000.0, 1) + "w"
            }
        }
    }

    /**
     * Updates the item optimistically before the request. The empty failure block means local
     * state is not rolled back if the request fails.
     */
    fun doStarAction(itemInfo: VideoItemInfo) {
        val targetAction = !itemInfo.isStar
        val starCount = itemInfo.feedBean?.thumbsUpCount
        itemInfo.isStar = targetAction
        if (null != starCount) {
            if (targetAction) {
                itemInfo.feedBean?.thumbsUpCount = starCount + 1
                itemInfo.feedBean?.isThumbsUp = targetAction
            } else {
                // At a count of 0, an unlike flips isStar but leaves thumbsUpCount and
                // feedBean.isThumbsUp unchanged, so the count never goes negative.
                if (starCount > 0) {
                    itemInfo.feedBean?.thumbsUpCount = starCount - 1
                    itemInfo.feedBean?.isThumbsUp = targetAction
                }
            }
            // The shown count is recomputed only when feedBean had a count.
            itemInfo.starCount = formatStarCount(itemInfo.feedBean?.thumbsUpCount)

        }
        callNetwork({
            feedService?.putFeedThumbsUp(itemInfo.feedId, targetAction)
        }, {

        })
    }

    /**
     * Returns false until restoreSwipeAnimStatus has stored true under the same key.
     */
    fun checkSwipeAnimStatus(): Boolean {
        return SPUtils.getInstance()
            .get(Utils.getContext(), SP_SWIPE_ANIM_APPEAR, false, Video) as Boolean
    }

    fun restoreSwipeAnimStatus() {
        SPUtils.getInstance().put(Utils.getContext(), SP_SWIPE_ANIM_APPEAR, true, Video)
    }

    fun onGoodsJump(itemInfo: FeedListBean.DataBean.ListBean.Goods?) {
        val currentTimestamp = IiaTimeManager.getServerTimeStamp()
        // Drops a tap whose server timestamp is at most 800 past the last accepted one, e.g. 10000
        // then 10500 ignores the second tap. The first tap always passes, because preClickTs
        // starts at 0.
        if (preClickTs == 0L || currentTimestamp - preClickTs > 800) {
            preClickTs = IiaTimeManager.getServerTimeStamp()

            if (itemInfo != null) {
                // Tool goods first fetch tool info through the IO-to-main transformer. A blank
                // symbol leads to no navigation.
                if (itemInfo.type == "tool") {
                    balanceService?.fetchToolInfoByGoodsId(itemInfo.goodsId)
                        ?.compose(RxJavaUtils.observableIoToMain())
                        ?.subscribe(object : NextObserver<ToolInfoBean>() {
                            override fun onNext(infoBean: ToolInfoBean) {
                                infoBean.symbol.takeIf {
                                    it.isNotBlank()
                                }?.let {
                                    // An ordered tool with an app URL opens that URL directly.
                                    // Otherwise the tool detail route gets goodsId, the symbol as
                                    // type and, when present, the vendor URL as domain.
                                    if (infoBean.ordered && infoBean.appUrl?.isNotBlank() == true) {
                                        ARouter.getInstance().build(Uri.parse(infoBean.appUrl))
                                            ?.navigation()
                                    } else {
                                        val protocol: Postcard =
                                            ARouter.getInstance().build("/mall/goods/detail/tools")
                                                .withString("goodsId", infoBean.goodsId.toString())
                                                .withString("type", it)
                                        if (!infoBean.vendorUrl.isNullOrBlank()) {
                                            protocol.withString("domain", infoBean.vendorUrl)
                                        }
                                        protocol.navigation()
                                    }
                                }
                            }
                        })
                } else {
                    // Every other goods type goes straight to the balance service's goods detail,
                    // with ids narrowed by toInt.
                    balanceService?.goToGoodsDetail(
                        Goods(
                            originId = itemInfo.originId.toInt(),
                            goodsId = itemInfo.goodsId.toInt(),
                            type = itemInfo.type
                        )
                    )
                }
            }
        }
    }
}
