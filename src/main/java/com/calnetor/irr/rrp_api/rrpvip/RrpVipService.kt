/*
 * ARouter provider contract for membership. It has suspend fetches for the data-privilege flag,
 * the member type and member info (optionally for one VipLevelEnum level) and report read counts,
 * plus a privilege refresh and an annual-card purchase for a level.
 */
package com.calnetor.irr.rrp_api.rrpvip

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.rrpvip.beans.RrpVipBean
import com.calnetor.irr.rrp_api.rrpvip.beans.RrpVipInfo
import com.calnetor.irr.rrp_api.rrpvip.beans.VipReportCountBean

/**
 * 会员服务。
 */
interface RrpVipService : IProvider {

    suspend fun fetchDataPrivilege(): Boolean

    suspend fun fetchMemberType(): RrpVipBean?

    suspend fun fetchMemberInfo(): RrpVipInfo?

    suspend fun fetchMemberInfoByType(vipType: VipLevelEnum?): RrpVipInfo?

    suspend fun fetchReportReadCount(reportId: String?): VipReportCountBean?

    suspend fun recordReportCount(reportId: String?): VipReportCountBean?

    fun refreshDataPrivilege()

    fun buyAnnualCard(vipType: VipLevelEnum?)
}
