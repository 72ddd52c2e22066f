/*
 * Loads VIP membership data over the network and publishes it through three LiveData fields that
 * the UI observes. requestVipInfos fetches the membership status once, then fetches base and
 * silver member info in turn. Each result is written into one shared map and also handed to the
 * matching VipFactory config before the map is posted. fetchMemberRights and fetchActivityConfig
 * each post their result, or null through callNetwork's failure lambda.
 */
package com.calnetor.irr.balance.vip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.irr.balance.common.ApiService
import com.calnetor.irr.balance.vip.base.VipFactory
import com.calnetor.irr.balance.vip.bean.ActivityInfo
import com.calnetor.irr.balance.vip.bean.VipInfo
import com.calnetor.irr.rrp_api.rrpvip.VipLevelEnum
import com.calnetor.irr.rrp_api.rrpvip.beans.RrpVipBean
import java.util.Locale
import com.calnetor.iia.module_common.net.ApiServiceGenerator

class VipCenterViewModel : ViewModel() {

    private val api by lazy { ApiServiceGenerator.createService(ApiService::class.java) }

    val vipRights by lazy { MutableLiveData<Any?>() }

    val vipInfoResource by lazy { MutableLiveData<MutableMap<VipLevelEnum, VipInfo?>>() }

    val activityConfigResource by lazy { MutableLiveData<ActivityInfo?>() }

    fun requestVipInfos() {
        callNetwork({
            // The current map is reused, so entries for levels not fetched here stay in the posted
            // map.
            val vipMap = vipInfoResource.value ?: mutableMapOf()
            val vipStatus = api.fetchRrpVipStatus(CommonConfig.INSTANCE.rrpMammonSubUrl).data

            putMemberInfo(vipMap, VipLevelEnum.BASE_MEMBER, vipStatus)
            putMemberInfo(vipMap, VipLevelEnum.SILVER_MEMBER, vipStatus)
            vipInfoResource.postValue(vipMap)
        }, {
            // On failure the map is replaced by an empty one, which drops any earlier entries.
            vipInfoResource.postValue(mutableMapOf())
        })
    }

    private suspend fun putMemberInfo(
        vipInfoMap: MutableMap<VipLevelEnum, VipInfo?>,
        vipType: VipLevelEnum,
        vipStatus: RrpVipBean?
    ) {
        // authStatus is true only when the matching status flag is exactly true, so a null status
        // gives false.
        val vipInfo = fetchMemberInfo(vipType)?.apply {
            rawVipType = vipType
            authStatus = when (vipType) {
                VipLevelEnum.GOLD_MEMBER -> vipStatus?.goldMember == true
                VipLevelEnum.SILVER_MEMBER -> vipStatus?.silverMember == true
                VipLevelEnum.BASE_MEMBER -> vipStatus?.baseMember == true
                else -> false
            }
        }
        // A null response is still stored under its level and passed to saveMemberInfo.
        vipInfoMap[vipType] = vipInfo
        VipFactory.obtainConfig(vipType)?.saveMemberInfo(vipInfo)
    }

    private suspend fun fetchMemberInfo(vipType: VipLevelEnum): VipInfo? {
        // Any level other than these three is requested as "NORMAL".
        val type = when (vipType) {
            VipLevelEnum.GOLD_MEMBER -> "GOLD"
            VipLevelEnum.SILVER_MEMBER -> "SILVER"
            VipLevelEnum.BASE_MEMBER -> "BASE"
            else -> "NORMAL" // 默认
        }
        return api.fetchMemberInfo(CommonConfig.INSTANCE.rrpMammonSubUrl, type).data
    }

    fun fetchMemberRights(vipType: VipLevelEnum) {
        callNetwork({
            // Levels other than gold and silver request an empty page name.
            val pageName = when (vipType) {
                VipLevelEnum.GOLD_MEMBER -> "goldrobo"
                VipLevelEnum.SILVER_MEMBER -> "silverrobo"
                else -> ""
            }
            val rights = api.fetchMemberRights(CommonConfig.INSTANCE.rrpMammonSubUrl, pageName)
            VipFactory.obtainConfig(vipType)?.saveMemberRights(rights.data)
            vipRights.postValue(rights.data)
        }, {
            vipRights.postValue(null)
        })
    }

    fun fetchActivityConfig() {
        callNetwork({
            val activityInfo = api.fetchActivityConfig(CommonConfig.INSTANCE.rrpMammonSubUrl)?.data?.apply {
                // endTime is parsed as a full timestamp to epoch millis, and endTimeStr keeps only
                // the date part of that instant.
                endTimestamp = IiaTimeManager.getDateFomat(Locale.CHINA, "yyyy-MM-dd HH:mm:ss").parse(endTime).time
                endTimeStr = IiaTimeManager.format(Locale.CHINA, "yyyy-MM-dd", endTimestamp ?: 0L)
            }
            activityConfigResource.postValue(activityInfo)
        }, {
            activityConfigResource.postValue(null)
        })
    }

}
