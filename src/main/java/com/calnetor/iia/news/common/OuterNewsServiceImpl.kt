/*
 * Sends news clicks either to an external H5 page or to the in-app detail screen, builds the
 * matching web URLs, and looks up a JS method name for each domain. The domain-to-method table is
 * a concurrent map that fills on the first lookup: the JSON array stored in preferences is read
 * first, then the remote outlink config is fetched, merged in and written back. The preference
 * cache is read and written only after init has supplied a context; without one, only the network
 * result is used. Fetch and parse errors are printed and swallowed, but coroutine cancellation is
 * rethrown.
 */
package com.calnetor.iia.news.common

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_storage.SPUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.news.News
import com.calnetor.iia.news.common.net.IServiceKt
import com.calnetor.iia.news.utils.NewsTrackUtils
import com.calnetor.irr.rrp_api.news.OuterNewsService

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap

class OuterNewsServiceImpl : OuterNewsService {

    private var ctx: Context? = null

    private val apiService: IServiceKt by lazy {
        IServiceKt.createApiService()
    }

    override fun init(context: Context?) {
        ctx = context
    }

    /**
     * When outer news is enabled, a true lock with an infoUrl starting with "http" opens the outer
     * link page (click type 1). A locked item whose non-blank url lacks that prefix navigates
     * nowhere. Any other case opens the detail screen if the id is non-blank (type 0). When the
     * feature is off, only the id path applies.
     */
    override fun adaptNewsJump(id: String?, infoUrl: String?, copyrightLock: Boolean?) {
        var mClickType: Int? = null
        if (News.INSTANCE.isEnableOuterNews()) {
            // 启动配置
            if (copyrightLock == true && !infoUrl.isNullOrBlank()) {
                if (infoUrl.startsWith("http")) {
                    // 跳转到外跳h5页面
                    mClickType = 1
                    ARouter.getInstance()
                        .build("/news/outerlink")
                        .withString("dyUrl", infoUrl)
                        .navigation()
                }
            } else if (!id.isNullOrBlank()) {
                // 跳转资讯详情
                mClickType = 0
                ARouter.getInstance()
                    .build("/news/information/detail")
                    .withString("id", id)
                    .navigation()
            }
        } else if (!id.isNullOrBlank()) {
            mClickType = 0
            // 跳转资讯详情
            ARouter.getInstance()
                .build("/news/information/detail")
                .withString("id", id)
                .navigation()
        }
        // 埋点
        if (mClickType != null) {
            NewsTrackUtils.clickOuterNewsTrack(
                id,
                infoUrl,
                mClickType
            )
        }
    }

    override fun formatNewsUrl(
        id: String?,
        infoUrl: String?,
        copyrightLock: Boolean?
    ): String? {
        // For example, lock false and id "42" give the base URL followed by
        // "/news/information/detail?id=42".
        var mOuterLinkUrl: String =
            CommonConfig.INSTANCE.mRobotWebBaseUrl
        // A null lock counts as unlocked and builds the detail link. Null id or infoUrl values are
        // appended as the text "null"; a non-null infoUrl is URL-encoded.
        return if (copyrightLock != true) {
            // 跳转资讯详情
            mOuterLinkUrl.plus("/news/information/detail?id=").plus(id)
        } else {
            // 外跳h5
            mOuterLinkUrl.plus("/news/outerlink?dyUrl=")
                .plus(infoUrl?.let { URLEncoder.encode(it, "UTF-8") })
        }
    }

    /**
     * Loading happens only while the map is empty. Once it holds entries, later calls answer from
     * memory and never refresh. An unknown domain yields null.
     */
    override suspend fun getJsMethodByDomain(domain: String?): String? {
        if (domain.isNullOrBlank()) return null
        // 1、首先判断内存缓存里面是否有数据，有，直接返回
        if (linkMap.isEmpty()) {
            // 2、从本地缓存读取数据
            readCache()
            // 请求网络数据，更新数据
            handleOuterNewsData()
        }
        return if (linkMap.isNotEmpty()) {
            linkMap[domain]
        } else {
            null
        }
    }

    private val linkMap by lazy {
        ConcurrentHashMap<String, String>()
    }

    private suspend fun handleOuterNewsData() {
        // The caller waits for the fetch in both branches. The only difference is that a map
        // already filled from the cache makes the fetch run on the IO dispatcher.
        if (linkMap.isEmpty()) {
            fetchData()
        } else {
            withContext(Dispatchers.IO) {
                fetchData()
            }
        }
    }

    /**
     * 从网络获取
     */
    private suspend fun fetchData() {
        try {
            val resultData = apiService.fetchOuterNewsConfig(
                CommonConfig.INSTANCE.rrpMammonSubUrl,
                "infooutlinks"
            );
            // A null or empty outlinks list leaves both the map and the stored cache unchanged.
            resultData?.data?.outlinks?.let { filterList ->
                if (filterList.isNotEmpty()) {
                    val validList = filterList.filterNotNull().filter {
                        !it.domain.isNullOrBlank() && !it.jsMethod.isNullOrBlank()
                    }
                    // Domains dropped from the remote list are removed from the map.
                    linkMap.keys.retainAll(validList.map { it.domain!! }.toSet())
                    validList.forEach {
                        linkMap[it.domain!!] = it.jsMethod!!
                    }
                    // 存入缓存
                    restoreMap()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 从缓存读取
     */
    private fun readCache() {
        try {
            ctx?.let {
                // The "[]" default makes a missing key read as an empty array.
                val cacheStr = SPUtils.getInstance().get(
                    it, OUTER_NEWS_SOURCE_KEY, "[]", News.INSTANCE
                ) as String?
                if (!cacheStr.isNullOrEmpty()) {
                    val array = JSONArray(cacheStr);
                    if (array.length() > 0) {
                        val length: Int = array.length()
                        for (i in 0 until length) {
                            val item: JSONObject = array.getJSONObject(i)
                            // getString throws if a key is absent. The catch below then clears the
                            // stored cache, but entries already added to the map from earlier
                            // items stay there.
                            val domain = item.getString("domain")
                            val jsMethod = item.getString("jsMethod")
                            if (!domain.isNullOrEmpty() && !jsMethod.isNullOrEmpty()) {
                                linkMap[domain] = jsMethod
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Removing the unreadable value lets the next read start clean.
            clearCache()
        }
    }

    /**
     * 将数据还原到缓存里面
     */
    private fun restoreMap() {
        try {
            // Writes the whole map, including entries that came from the cache. Nothing is written
            // when the map is empty or there is no context.
            if (linkMap.isNotEmpty()) {
                ctx?.let { context ->
                    val array = JSONArray();
                    linkMap.entries.forEach { entry ->
                        val item = JSONObject();
                        item.put("domain", entry.key)
                        item.put("jsMethod", entry.value)
                        array.put(item)
                    }
                    if (array.length() > 0) {
                        SPUtils.getInstance()
                            .put(context, OUTER_NEWS_SOURCE_KEY, array.toString(), News.INSTANCE)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun clearCache() {
        // Does nothing before init has supplied a context.
        ctx?.let {
            SPUtils.getInstance().remove(it, OUTER_NEWS_SOURCE_KEY, News.INSTANCE)
        }
    }

    companion object {
        private const val OUTER_NEWS_SOURCE_KEY = "outerNewsSourceKey"
    }

}
