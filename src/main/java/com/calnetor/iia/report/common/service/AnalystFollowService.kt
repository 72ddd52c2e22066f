package com.calnetor.iia.report.common.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.iia.report.common.bean.AnalystNetBean
import com.calnetor.iia.report.common.bean.FollowInstitutionNetBean

/**
 * The analysts and organisations the user follows (provider `/report/analyst/service`): the
 * report pages ask it whether an analyst is followed and follow or unfollow one through it.
 */
interface AnalystFollowService : IProvider {

    fun isFollow(id: Long): Boolean

    suspend fun addAnalystFollow(id: Long, authorName: String?, orgName: String?): Boolean

    suspend fun removeAnalystFollow(id: Long): Boolean

    suspend fun removeOrgFollow(orgName: String?): Boolean

    suspend fun fetchFollowAnalystList(): List<AnalystNetBean.ItemBean>

    suspend fun fetchFollowOrgList(): List<FollowInstitutionNetBean.CommonResultInfoBean.DataListBean>
}
