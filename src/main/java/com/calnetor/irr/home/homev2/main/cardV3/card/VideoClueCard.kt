/*
 * Shows one feed item as a video card backed by VideoCardView. Once the view is created, it
 * attaches a click-tracking callback to the player. Each setBean converts the news-module bean
 * into the rrp_api bean shape and passes it to the player with the item's position. Conversion and
 * player lookup work the same way as in the third-party card, except that the player is reached
 * through clickTrack and the player property is private.
 */
package com.calnetor.irr.home.homev2.main.cardV3.card

import android.content.Context
import android.view.View
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.iia.video.pages.video.view.VideoCardView
import com.calnetor.irr.home.R
import com.calnetor.irr.home.main.clue.common.cards.BaseHomeCardV2
import com.calnetor.irr.home.utils.HomeTrackUtils
import com.calnetor.irr.rrp_api.feed.bean.FeedListBean as RrpFeedListBean

class VideoClueCard(context: Context) : BaseHomeCardV2(context) {
    override fun getLayout(): Int {
        return R.layout.home_item_video_clue_card_layout
    }

    override fun onViewCreated(view: View?) {
        // The two callback arguments are unused. bean is read at the moment the player invokes the
        // callback, so the tracked item is whichever one is bound when the click happens.
        videoPlayer?.clickTrack = { _, _ ->
            HomeTrackUtils.clickFeedCard(bean)
        }
    }

    // Copies the news feed bean into the rrp_api bean the video player expects
    override fun setBean(bean: FeedListBean.DataBean.ListBean) {
        super.setBean(bean)
        val videoBean = RrpFeedListBean.DataBean.ListBean()
        videoBean.id = bean.id
        videoBean.contentType = bean.contentType
        videoBean.title = bean.title
        videoBean.link = bean.link
        videoBean.clickNum = bean.clickNum

        val roboColumnBean = RrpFeedListBean.DataBean.ListBean.RoboColumnBean()
        // A RoboColumnBean is created even when the source roboColumn is null; its id then falls
        // back to 0L and its text fields stay null.
        roboColumnBean.id = bean.roboColumn?.id ?: 0L
        roboColumnBean.name = bean.roboColumn?.name
        roboColumnBean.icon = bean.roboColumn?.icon
        roboColumnBean.desc = bean.roboColumn?.desc
        roboColumnBean.logo = bean.roboColumn?.logo
        roboColumnBean.summary = bean.roboColumn?.summary
        videoBean.roboColumn = roboColumnBean
        videoBean.roboColumnId = bean.roboColumnId
        videoBean.targetList = obtainTargetList(bean.targetList)
        val mediaBean = RrpFeedListBean.DataBean.ListBean.MediaBean()
        // With no source media, the numeric fields default to 0 and name, originId and url are
        // null, so media is never null on the converted bean.
        mediaBean.duration = bean.media?.duration ?: 0
        mediaBean.height = bean.media?.height ?: 0
        mediaBean.name = bean.media?.name
        mediaBean.originId = bean.media?.originId
        mediaBean.size = bean.media?.size ?: 0
        mediaBean.type = bean.media?.type ?: 0
        mediaBean.url = bean.media?.url
        mediaBean.width = bean.media?.width ?: 0
        videoBean.media = mediaBean
        videoBean.imgUrls = bean.imgUrls
        // The list always holds exactly one Goods. With a null relatedGoods that entry carries 0L
        // ids, status 0 and type "".
        videoBean.relatedGoods = mutableListOf(RrpFeedListBean.DataBean.ListBean.Goods().apply {
            feedId = bean.relatedGoods?.feedId ?: 0L
            goodsId = bean.relatedGoods?.goodsId ?: 0L
            logo = bean.relatedGoods?.logo
            name = bean.relatedGoods?.name
            originId = bean.relatedGoods?.originId ?: 0L
            videoBean.publishTime = bean.relatedGoods?.publishTime?.toLong() ?: 0L
            status = bean.relatedGoods?.status ?: 0
            type = bean.relatedGoods?.type ?: ""
        })
        videoBean.isThumbsUp = bean.isThumbsUp
        videoBean.thumbsUpCount = bean.thumbsUpCount
        videoBean.publishTime = bean.publishTime
        // Only the first material's image URL is kept. An empty or null materialList still
        // produces one entry, with a null imgUrl.
        videoBean.materialList = listOf(RrpFeedListBean.DataBean.ListBean.MaterialListBean().apply {
            imgUrl = bean.materialList?.getOrNull(0)?.imgUrl
        })
        // The player update is skipped when the view lookup returns null.
        videoPlayer?.setVideoBean(bean.position, videoBean)
    }

    /**
     * Converts entries one to one, preserving order, and copies all thirteen fields. A null or
     * empty list gives an empty ArrayList, so callers always receive a non-null list.
     */
    private fun obtainTargetList(targetList: List<FeedListBean.DataBean.ListBean.BullishBean>?): List<RrpFeedListBean.DataBean.ListBean.BullishBean> {
        val list: MutableList<RrpFeedListBean.DataBean.ListBean.BullishBean> = ArrayList()
        if (!targetList.isNullOrEmpty()) {
            targetList.forEach {
                list.add(RrpFeedListBean.DataBean.ListBean.BullishBean().apply {
                    id = it.id
                    feedId = it.feedId
                    tag = it.tag
                    type = it.type
                    targetId = it.targetId
                    targetName = it.targetName
                    secId = it.secId
                    lastPrice = it.lastPrice
                    chgPct = it.chgPct
                    chgPrice = it.chgPrice
                    suspension = it.suspension
                    targetPrice = it.targetPrice
                    chgTarget = it.chgTarget
                })
            }
        }
        return list
    }

    /**
     * Intentionally does nothing; no resources are released by this card.
     */
    override fun destroy() {
    }

    /**
     * findViewById runs on each read, and the property is private, so only this card talks to the
     * player.
     */
    private val videoPlayer: VideoCardView?
        get() = findViewById(R.id.video_player)
}
