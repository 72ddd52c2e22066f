package com.calnetor.irr.rrp_api.feed

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.collection.bean.CollectionStateNetBean
import com.calnetor.irr.rrp_api.feed.bean.FeedTargetBean

/**
 * 线索卡片服务。
 */
interface IFeedService : IProvider {

    fun isLike(id: Long): Boolean

    fun setLikeId(id: Long, like: Boolean, count: Int)

    fun getCachedCountById(id: Long): Int

    suspend fun fetchThumbsUpByFeeds(ids: String): List<CollectionStateNetBean>

    fun onTargetClick(targetBean: FeedTargetBean?)

    suspend fun putFeedThumbsUp(feedId: String, operation: Boolean): Boolean

    fun recordClueExposure(id: Long)

    fun recordClueExposure(ids: List<Long>)

    /** Records that the clue of this id was seen (its detail page opened). */
    fun exposureRecord(id: String)

    fun formatRecentFeeds(days: Int): String?

    companion object {
        /** The implementation registered in the route tables. */
        fun newInstance(): IFeedService = ARouter.getInstance().navigation(IFeedService::class.java)
    }
}
