/*
 * Backs the "high point" screen by calling IRequestService with the configured roboWmSubUrl
 * prefix, then trimming responses into mutable lists. Commitment-letter consent is tracked in two
 * places: a per-user local preference flag and a server authorization check. The local flag is
 * consulted first, so the network is skipped after agreeAuto has stored it. Each list query falls
 * back to an empty list when the response data or its list is null.
 */
package com.calnetor.modulehighpoint.model

import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.common_cloud.user.UserInfoManager
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.modulehighpoint.common.bean.BannerInfoParams
import com.calnetor.modulehighpoint.common.bean.CommonBannerBean
import com.calnetor.modulehighpoint.common.bean.HighPointBean
import com.calnetor.modulehighpoint.common.bean.IconItemBean
import com.calnetor.modulehighpoint.common.net.IRequestService
import com.calnetor.modulehighpoint.utils.HighPointManager
import com.google.gson.JsonObject

class HighPointRepository {
    private companion object {
        /**
         * The key is rebuilt on every read from the current principal name, so a different
         * signed-in user reads and writes a different flag.
         */
        private val hasAgree get() = "HIGHPOINTCOMMITMENT${UserInfoManager.getPrincipalName()}"
    }

    /**
     * The Retrofit service is created only on the first request.
     */
    private val service by lazy {
        ApiServiceGenerator.createService(IRequestService::class.java)
    }

    /**
     * 是否需要展示承诺函弹窗
     * @return true-已授权过或者不需要授权，不再展示承诺函弹窗
     *         false-未授权过需要授权，展示承诺函弹窗
     */
    suspend fun queryCommitmentDialog(): Boolean {
        // A locally stored agreement short-circuits the server check.
        return if (hasAgreeCommitment()) {
            true
        } else {
            // Comparing with true makes null data count as not authorized, so the dialog is shown.
            val queryHighPointAuth = service.queryHighPointAuth(CommonConfig.INSTANCE.roboWmSubUrl, HighPointManager.instance.platform.platform.lowercase(), "zzhe").data == true
            queryHighPointAuth
        }
    }

    /**
     * 发送承诺函
     */
    suspend fun highPointAuth(): Boolean {
        val jsonObject = JsonObject()
        jsonObject.addProperty("appName", HighPointManager.instance.platform.platform.lowercase())
        jsonObject.addProperty("partnerName", "zzhe")
        jsonObject.addProperty("additionalFlag", "1")
        return service.highPointAuth(CommonConfig.INSTANCE.roboWmSubUrl, jsonObject).data == false
    }

    /**
     * 查询高点列表
     */
    suspend fun queryListInfo(): MutableList<HighPointBean> {
        // The platform name is sent as-is here, while the auth calls lowercase it. At most 4
        // products are kept.
        return service.queryHighPointList(CommonConfig.INSTANCE.roboWmSubUrl, HighPointManager.instance.platform.platform).data?.list?.take(4)?.toMutableList()
                ?: arrayListOf()
    }

    /**
     * 查询高点位icon
     */
    suspend fun queryIcon(): MutableList<IconItemBean> {
        // Only groups whose position is HIGH_END are used.
        val itemList = service.queryHighPointIcon(CommonConfig.INSTANCE.roboWmSubUrl).data?.positionHomeIconList?.filter { it.homeIconPosition == "HIGH_END" }
        return arrayListOf<IconItemBean>().apply {
            itemList?.forEach {
                // Icons are flattened in group order. With groups of 3 and 2 icons, the 5 combined
                // icons are cut to the first 4. A group with a null icon list contributes nothing.
                addAll((it.homeIconAppVos
                        ?: arrayListOf()).toMutableList())
            }
        }.take(4).toMutableList()
    }

    /**
     * 顶部banner
     */
    suspend fun queryBanner(): MutableList<CommonBannerBean.BannerShowItem> {
        // The top and bottom banners differ only in the slot code. Each keeps at most 5 items.
        return service.queryBanner(CommonConfig.INSTANCE.roboWmSubUrl, BannerInfoParams(HighPointManager.instance.platform.platform,"HIGH_END_TOP_BANNER", false)).data?.bannerShowItemList?.take(5)?.toMutableList()
                ?: arrayListOf()
    }

    /**
     * 底部banner
     */
    suspend fun queryBannerBottom(): MutableList<CommonBannerBean.BannerShowItem> {
        return service.queryBanner(CommonConfig.INSTANCE.roboWmSubUrl, BannerInfoParams(HighPointManager.instance.platform.platform,"HIGH_END_PRODUCT_BANNER", false)).data?.bannerShowItemList?.take(5)?.toMutableList()
                ?: arrayListOf()
    }

    /**
     * 是否已经手动同意过承诺函了
     */
    fun hasAgreeCommitment(): Boolean {
        // Returns false when nothing was stored for this user.
        return SPUtils.getInstance().get(Utils.getContext(), hasAgree, false, ModuleCommon) as Boolean
    }

    /**
     * 手动同意承诺函
     */
    fun agreeAuto() {
        // Once this flag is stored, queryCommitmentDialog returns true without a network call for
        // this user.
        SPUtils.getInstance().put(Utils.getContext(), hasAgree, true, ModuleCommon)
    }
}
