/*
 * Implements the feed service. Thumbs-up queries and posts go through a lazily created API
 * service, target taps become ARouter navigations, and clue exposures are stored locally so recent
 * ones can be read back as an id list. The exposure methods write rows stamped with the server
 * time into one greenDAO session opened on first use. formatRecentFeeds reads those rows back
 * within a time window. init must run before any database method, because opening that session
 * reads the lateinit context.
 */
package com.calnetor.iia.news.clue.player.service

import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.news.common.net.IServiceKt
import com.calnetor.iia.news.common.sqlite.entity.ClueRecordEntity
import com.calnetor.iia.news.common.sqlite.greendao.ClueRecordEntityDao
import com.calnetor.iia.news.common.sqlite.greendao.DaoMaster
import com.calnetor.irr.rrp_api.collection.bean.CollectionStateNetBean
import com.calnetor.irr.rrp_api.feed.IFeedService
import com.calnetor.irr.rrp_api.feed.bean.FeedTargetBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class FeedServiceImpl : IFeedService{

    private lateinit var context: Context

    /**
     * Created on the first network call and reused for later ones.
     */
    private val apiService by lazy {
        return@lazy IServiceKt.createApiService()
    }


    override fun init(context: Context) {
        this.context = context
    }

    override fun isLike(id: Long): Boolean {
        return false
    }

    override fun setLikeId(id: Long, like: Boolean, count: Int) {
    }

    override fun getCachedCountById(id: Long): Int {
        return -1
    }

    override suspend fun fetchThumbsUpByFeeds(ids: String): List<CollectionStateNetBean> {
        val result =
            apiService.fetchThumbsUpByFeeds(CommonConfig.INSTANCE.rrpMammonSubUrl, ids, CommonConfig.INSTANCE.deviceId)
        // A response without data yields an empty list instead of null.
        return result.data ?: listOf()
    }

    override fun onTargetClick(targetBean: FeedTargetBean?) {
        // Returns without navigating when the bean, its type or a non-blank targetId is missing.
        // Types outside those handled below also do nothing.
        if (targetBean == null || targetBean.type == null || targetBean.targetId.isNullOrBlank()) return
        // 1: stock, 3: index, 2/4: plate (2 = industry), 5/6: column tag
        when (targetBean.type) {
            1 -> {
                ARouter.getInstance()
                    .build("/stock/detail")
                    .withString(
                        "ticker",
                        targetBean.targetId
                    )
                    .navigation()
            }
            3 -> {
                ARouter.getInstance()
                    .build("/stock/index/detail")
                    .withString(
                        "secId",
                        targetBean.targetId
                    )
                    .navigation()
            }
            2, 4 -> {
                val router = ARouter.getInstance()
                    .build("/market/plate/detail")
                    .withString(
                        "id", targetBean.targetId
                    )
                    .withString(
                        "market",
                        targetBean.targetName
                    )
                // Only type 2 adds the industry type extra, and type 4 opens the same plate page
                // without it.
                if (targetBean.type == 2) {
                    router.withString(
                        "type",
                        "industry"
                    )
                }

                router.navigation()
            }
            5, 6 -> {
                ARouter.getInstance()
                    .build("/feed/column/list")
                    .withString(
                        "keyword",
                        targetBean.targetName
                    )
                    .withString(
                        "id",
                        targetBean.targetId
                    )
                    .navigation()
            }
            else -> {

            }
        }

    }


    override suspend fun putFeedThumbsUp(
        feedId: String,
        operation: Boolean,
    ): Boolean {
        try {
            // The JSON body carries the feed id, the device id, and operation 1 when operation is
            // true or 0 when it is false.
            val postBodyJson = JSONObject().apply {
                put("id", feedId)
                put("deviceId", CommonConfig.INSTANCE.deviceId)
                put(
                    "operation",
                    if (operation) 1 else 0
                )
            }
            val result =
                apiService.putFeedThumbsUp(
                    CommonConfig.INSTANCE.rrpMammonSubUrl,
                    postBodyJson.toString()
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            Log.d("MING.CHEN", result.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }


    override fun recordClueExposure(id: Long) {
        try {
            // Writes one row stamped with the current server time. An exception, including one
            // from opening the database, is printed and swallowed.
            getClueRecordDao().insertOrReplace(ClueRecordEntity().apply {
                exposureTime = IiaTimeManager.getServerTimeStamp()
                clueId = id
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun exposureRecord(id: String) {
        // An id that does not parse as a Long, such as non-numeric text, is dropped without
        // recording.
        id.toLongOrNull()?.let { recordClueExposure(it) }
    }

    override fun recordClueExposure(ids: List<Long>) {
        try {
            // Each entity reads the server time separately, and the whole batch is written by a
            // single insertOrReplaceInTx call.
            val entities = ids.map {
                ClueRecordEntity().apply {
                    exposureTime = IiaTimeManager.getServerTimeStamp()
                    clueId = it
                }
            }
            getClueRecordDao().insertOrReplaceInTx(entities)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * @return 格式： id1,id2,id3......, 即 , 分隔
     */
    override fun formatRecentFeeds(days: Int): String? {
        // The window runs from the given number of whole days before now up to now. For example,
        // days = 3 subtracts 259,200,000 ms, and the 24L keeps the product in Long arithmetic.
        // Rows sharing a clueId collapse to the first one returned, and no matching rows give an
        // empty string.
        val now = IiaTimeManager.getServerTimeStamp()
        return getClueRecordDao().queryBuilder()
            .where(
                ClueRecordEntityDao.Properties.ExposureTime
                    .between(now - days * 24L * 60 * 60 * 1000, now)
            )
            .build()
            .list()
            ?.distinctBy { it.clueId }
            ?.joinToString(",") { it.clueId.toString() }
    }


    /**
     * One session is opened on first use against the module_news_db database and kept.
     */
    private val clueRecordEntityDao: ClueRecordEntityDao by lazy {
        DaoMaster.newDevSession(context, "module_news_db").clueRecordEntityDao
    }

    private fun getClueRecordDao(): ClueRecordEntityDao =
        clueRecordEntityDao
}
