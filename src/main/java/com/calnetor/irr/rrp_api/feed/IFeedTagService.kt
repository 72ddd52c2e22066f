/*
 * Declares tag operations as an ARouter IProvider: fetching categories and the user's tags,
 * checking and setting follows, and syncing.
 */
package com.calnetor.irr.rrp_api.feed

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.feed.bean.FeedTagBean
import com.calnetor.irr.rrp_api.feed.bean.FeedTagCategoryBean

/**
 * 线索标签服务。
 */
interface IFeedTagService : IProvider {

    fun needToUpdateData(): Boolean

    suspend fun getTagCategorys(): List<FeedTagCategoryBean>

    /**
     * getUserTags answers at once with a MutableList, while getUserTagsSafe suspends and returns a
     * read-only List.
     */
    fun getUserTags(): MutableList<FeedTagBean>

    suspend fun getUserTagsSafe(): List<FeedTagBean>

    fun isTagFollow(id: Long): Boolean

    fun setTagFolow(id: Long, follow: Boolean, name: String, logo: String)

    /**
     * name and logo default to empty strings, so a caller may pass only id and status.
     */
    suspend fun setTagFollowAsync(id: Long, status: Boolean, name: String = "", logo: String = ""): Boolean

    suspend fun syncTags()
}
