/*
 * Implements the VIP service over the module's Retrofit ApiService, passing CommonConfig's
 * rrpMammonSubUrl to each request and unwrapping the response's data field. The suspend fetchers
 * return that data, with member info copied into an RrpVipInfo and privilege reduced to a Boolean.
 * refreshDataPrivilege fetches privilege on GlobalScope, keeps the last result in dataAuth and
 * posts a DataPrivilegeChangeEvent only when it changes. buyAnnualCard opens the tool goods detail
 * route and flags a reorder when VipFactory's config shows the member already holds the right.
 */
package com.calnetor.irr.balance.vip.service

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_cloud.net.RetrofitClient
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.irr.balance.common.ApiService
import com.calnetor.irr.balance.vip.base.VipFactory
import com.calnetor.irr.rrp_api.rrpvip.RrpVipService
import com.calnetor.irr.rrp_api.rrpvip.VipLevelEnum
import com.calnetor.irr.rrp_api.rrpvip.beans.RrpVipBean
import com.calnetor.irr.rrp_api.rrpvip.beans.RrpVipInfo
import com.calnetor.irr.rrp_api.rrpvip.beans.VipReportCountBean
import com.calnetor.irr.rrp_api.rrpvip.event.DataPrivilegeChangeEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RrpVipServiceImpl : RrpVipService {
    /**
     * Last result seen by refreshDataPrivilege. It starts false, so a first fetch of true posts an
     * event while a first false does not.
     */
    private var dataAuth: Boolean = false

    /**
     * Built on first request, not when the service is constructed.
     */
    private val apiService: ApiService by lazy {
        RetrofitClient.getInstance()
            .createApi(ApiService::class.java)
    }

    override fun init(context: Context?) {
    }

    override suspend fun fetchDataPrivilege(): Boolean {
        // Comparing with true maps both null data and false to no privilege.
        return apiService.fetchDataPrivilege(CommonConfig.INSTANCE.rrpMammonSubUrl).data == true
    }

    override suspend fun fetchMemberType(): RrpVipBean? {
        return apiService.fetchRrpVipStatus(CommonConfig.INSTANCE.rrpMammonSubUrl).data
    }

    override suspend fun fetchMemberInfo(): RrpVipInfo? {
        // Always asks for the silver tier.
        return fetchMemberInfoByType(VipLevelEnum.SILVER_MEMBER)
    }

    override suspend fun fetchMemberInfoByType(vipType: VipLevelEnum?): RrpVipInfo? {
        // Null or any other level, such as NORMAL, sends an empty sign name.
        val signName = when (vipType) {
            VipLevelEnum.GOLD_MEMBER -> "GOLD"
            VipLevelEnum.SILVER_MEMBER -> "SILVER"
            VipLevelEnum.BASE_MEMBER -> "BASE"
            else -> ""
        }
        val bean =
            apiService.fetchMemberInfo(CommonConfig.INSTANCE.rrpMammonSubUrl, signName).data
        // A missing data body returns null; otherwise the fields are copied positionally into
        // RrpVipInfo.
        if (bean != null) {
            return RrpVipInfo(
                bean.authExpireTime,
                bean.authEndDate,
                bean.authStartDate,
                bean.bountyAmount,
                bean.couponAmount,
                bean.goodsId,
                bean.minPrice,
                bean.minReferPrice,
                bean.toolId,
                bean.toolName
            )
        }
        return null
    }

    override suspend fun fetchReportReadCount(reportId: String?): VipReportCountBean? {
        // A null reportId throws NullPointerException here before any request is made.
        return apiService.fetchReportReadCount(CommonConfig.INSTANCE.rrpMammonSubUrl, reportId!!).data
    }

    override suspend fun recordReportCount(reportId: String?): VipReportCountBean? {
        return apiService.recordReportRead(CommonConfig.INSTANCE.rrpMammonSubUrl, reportId!!).data
    }

    override fun refreshDataPrivilege() {
        // Returns at once. The fetch and post run in a coroutine, and an exception is printed and
        // leaves dataAuth unchanged.
        GlobalScope.launch {
            try {
                val hasAuth: Boolean = fetchDataPrivilege()
                // For example, false then true posts one event, and a further true posts none.
                if (hasAuth != dataAuth) {
                    dataAuth = hasAuth
                    BusManager.getBus().post(DataPrivilegeChangeEvent())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun buyAnnualCard(vipType: VipLevelEnum?) {
        // BASE_MEMBER has no name here, so it sends an empty type just like NORMAL and null.
        val typeName = when (vipType) {
            VipLevelEnum.GOLD_MEMBER -> "GOLD_MEMBER"
            VipLevelEnum.SILVER_MEMBER -> "SILVER_MEMBER"
            else -> ""
        }
        val postcard = ARouter.getInstance().build("/mall/goods/detail/tools")
        postcard.withString("type", typeName)
        // A null config or member info adds no reorder flag.
        val config = VipFactory.obtainConfig(vipType)
        // Already a member: open the goods page as a renewal
        if (config?.memberInfo?.hasAuth() == true) {
            postcard.withInt("reorder", 1)
        }
        postcard.navigation()
    }
}
