/*
 * Caches the server's tag categories and the logged-in user's followed tags, and sends follow
 * changes to the server. The category list is fetched again when it is empty or more than one day
 * old. syncTags loads categories first and then, for a logged-in user, replaces the followed tags
 * with the server's list. A follow change edits the local list first and then calls the server.
 * init must run to register for the bus, so that logout clears the followed tags, and readers
 * always get copies of the lists.
 */
package com.calnetor.irr.home.common.service

import android.content.Context
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LogoutEvent
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.irr.home.common.IServiceKt
import com.calnetor.irr.rrp_api.feed.IFeedTagService
import com.calnetor.irr.rrp_api.feed.bean.FeedTagBean
import com.calnetor.irr.rrp_api.feed.bean.FeedTagCategoryBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedTagServicerImpl : IFeedTagService {
    /**
     * Created on first use, so no service is built until a network call is made.
     */
    private val service: IServiceKt by lazy {
        ApiServiceGenerator.createService(IServiceKt::class.java)
    }

    /**
     * 标签列表
     */
    private val tagCategoryList: MutableList<FeedTagCategoryBean> = mutableListOf()

    /**
     * 用户关注的标签
     */
    private val userFollowTags: MutableList<FeedTagBean> = CopyOnWriteArrayList()

    /**
     * 数据最后一次更新的时间
     */
    private var lastUpdateTime = -1L


    override fun init(context: Context?) {
        // Without this registration onLogout is never called and followed tags survive logout.
        BusManager.getBus().register(this)
    }

    /**
     * 退出登陆的时候 清空用户关注的标签
     */
    @Subscribe
    fun onLogout(event: LogoutEvent) {
        userFollowTags.clear();
    }

    /**
     * 判断数据是否需要更新
     */
    override fun needToUpdateData(): Boolean = System.currentTimeMillis() - lastUpdateTime > 1000 * 86400L


    /**
     * 获取 标签列表
     */
    override suspend fun getTagCategorys(): List<FeedTagCategoryBean> {
        // If the fetch fails, the old list is returned, which may still be empty.
        if (tagCategoryList.isEmpty() || needToUpdateData()) {
            try {
                syncFeedTagCategorys()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Returns a copy so callers can't change the cache.
        return ArrayList<FeedTagCategoryBean>(tagCategoryList);
    }


    /**
     * 获取 用户关注的标签列表(本地)
     */
    override fun getUserTags(): MutableList<FeedTagBean> {
        var list = mutableListOf<FeedTagBean>()
        list.addAll(userFollowTags)
        return list;
    }

    /**
     * 获取 用户关注的标签列表， 拉取服务器刷新
     */
    override suspend fun getUserTagsSafe(): List<FeedTagBean> {
        // syncTags catches its own errors, so on failure this still returns the current local
        // list.
        syncTags()
        return getUserTags()
    }

    /**
     *  判断标签是否关注
     */
    override fun isTagFollow(id: Long): Boolean {
        // Scans a copy, so the cost grows with the number of followed tags.
        var list = mutableListOf<FeedTagBean>()
        list.addAll(userFollowTags)
        for (it in list) {
            if (it.id == id)
                return true
        }
        return false
    }


    /**
     * 设置某个标签 关注状态
     */
    override fun setTagFolow(id: Long, follow: Boolean, name: String, logo: String) {
        // Runs on its own IO scope with no handle kept, so the caller gets neither the result nor
        // errors.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                setTagFollowAsync(id, follow, name, logo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 设置某个标签 关注状态
     */
    override suspend fun setTagFollowAsync(id: Long, status: Boolean, name: String, logo: String): Boolean {
        // A logged-out user gets false and the local list is left unchanged.
        if (!User.INSTANCE.isLogin()) {
            return false
        }
        val operateCode: Int
        if (!status) {
            // The local removal happens before the request and stays in place even if the server
            // returns a negative code.
            var bean = userFollowTags.firstOrNull { return@firstOrNull it.id == id }
            if (bean != null)
                userFollowTags.remove(bean)

            var result = service.setDiscoveryUserTag(CommonConfig.INSTANCE.rrpMammonSubUrl, id, 0)
            operateCode = result.code

            if (result.code >= 0)
                Log.i("发现标签", "删除成功")
            else
                Log.i("发现标签", "删除失败")
        } else {
            var bean = FeedTagBean(id, name, logo)
            // A new follow goes to the head of the list before the server call.
            userFollowTags.add(0, bean)

            var result = service.setDiscoveryUserTag(CommonConfig.INSTANCE.rrpMammonSubUrl, id, 1)
            operateCode = result.code

            if (result.code >= 0)
                Log.i("发现标签", "添加成功")
            else
                Log.i("发现标签", "添加失败")
        }
        // Codes of zero or above count as success: 0 gives true and -1 gives false.
        return operateCode >= 0
    }


    /**
     * 拉取标签列表，并为每个标签关联所属分类和父标签
     */
    private suspend fun syncFeedTagCategorys() {
        try {
            var result = service.getDiscoveryTagRecommend(CommonConfig.INSTANCE.rrpMammonSubUrl)
            // Null data throws here and is caught below, which keeps the old list and timestamp.
            var list = result.data!!
            for (category in list) {
                category.tags?.let {
                    for (child in it) {
                        // Each top-level tag points to its category, and each child tag points to
                        // both its category and its parent tag.
                        child.category = category
                        child.childrenTags?.let {
                            for (child2 in it) {
                                child2.category = category
                                child2.parent = child
                            }
                        }
                    }
                }
            }
            // The cache is replaced only after all links are set.
            tagCategoryList.clear()
            tagCategoryList.addAll(list)
            // Set only on success, so a failed fetch is retried on the next call.
            lastUpdateTime = System.currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 同步标签列表和用户关注的标签
     */
    override suspend fun syncTags() {
        try {
            getTagCategorys()
            if (!User.INSTANCE.isLogin()) {
                return;
            }
            val result = service.fetchDiscoveryFollowList(CommonConfig.INSTANCE.rrpMammonSubUrl)
            // Null data, or null tags within it, leaves the followed tags as they were.
            val data = result.data ?: return;
            data.tags?.let {
                userFollowTags.clear()
                userFollowTags.addAll(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
