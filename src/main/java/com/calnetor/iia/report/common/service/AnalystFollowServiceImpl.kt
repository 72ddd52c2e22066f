/*
 * Keeps a local set of followed analyst ids in step with a remote follow service, reached at the
 * configured sub URL. The add and remove calls change the set only when the server answers with
 * code 1, and isFollow reads that set. fetchFollowAnalystList replaces the set with the server's
 * list, so isFollow reflects the server only after a fetch or a successful add. Organisation
 * follows are never cached.
 */
package com.calnetor.iia.report.common.service

import android.content.Context

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.report.common.bean.AnalystNetBean
import com.calnetor.iia.report.common.bean.AttentionUploadBean
import com.calnetor.iia.report.common.bean.FollowInstitutionNetBean
import com.calnetor.iia.report.common.net.ReportServiceKt

class AnalystFollowServiceImpl: AnalystFollowService {
    private val apiService: ReportServiceKt by lazy { createApiService() }
    /**
     * Starts empty, so isFollow returns false for every id until a fetch or a successful add fills
     * it.
     */
    private val followAnalystIds = LinkedHashSet<Long>()
    override fun init(context: Context) {
    }

    override fun isFollow(id: Long): Boolean {
        return followAnalystIds.contains(id)
    }

    override suspend fun addAnalystFollow(
        id: Long,
        authorName: String?,
        orgName: String?
    ): Boolean {

        val url = CommonConfig.INSTANCE.adventureSubUrl
        // Exceptions from this request are not caught, so they reach the suspending caller and the
        // set stays unchanged.
        val result = apiService.sendAttentionAnalyst(url,
            AttentionUploadBean(id, authorName, orgName))
        // Any code other than 1 returns false and leaves the cache as it was.
        val isSuccess = result.code == 1

        if (isSuccess) {
            followAnalystIds.add(id)
        }
        return isSuccess
    }

    override suspend fun removeAnalystFollow(id: Long): Boolean {
        val url = CommonConfig.INSTANCE.adventureSubUrl
        val result = apiService.sendDeleteAttention(url, id)
        val isSuccess = result.code == 1

        if (isSuccess) {
            followAnalystIds.remove(id)
        }
        return isSuccess
    }

    override suspend fun removeOrgFollow(orgName: String?): Boolean {
        val url = CommonConfig.INSTANCE.adventureSubUrl
        val result = apiService.removeOrgFollow(url, orgName)
        // No local state is kept for organisations, so a success here leaves followAnalystIds
        // untouched.
        return result.code == 1
    }

    override suspend fun fetchFollowAnalystList(): List<AnalystNetBean.ItemBean> {

        val analystList = try {
            val url = CommonConfig.INSTANCE.adventureSubUrl
            apiService.fetchFollowAnalyst(url).data?.contactList ?: emptyList()
        } catch (e: Exception) {
            return emptyList()
        }

        // The cache is cleared when the fetch returned no data; a failed request returns early and
        // leaves the last confirmed state in place.
        followAnalystIds.clear()
        if (analystList.isNotEmpty()) {
            // Each item's cid becomes an entry, and duplicate cids collapse into one entry.
            followAnalystIds.addAll(analystList.map { it.cid })
        }
        return analystList
    }

    override suspend fun fetchFollowOrgList(): List<FollowInstitutionNetBean.CommonResultInfoBean.DataListBean> {
        return try {
            val url = CommonConfig.INSTANCE.adventureSubUrl
            apiService.fetchFollowOrgList(url).commonResultInfo?.dataList ?: emptyList()
        } catch (e: Exception) {
            // Any exception yields an empty list, so a caller cannot tell a failed request from
            // having no followed organisations.
            emptyList()
        }

    }

}
