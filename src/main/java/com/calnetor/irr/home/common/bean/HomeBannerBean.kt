/*
 * Holds one banner record as parsed by Gson, with each JSON key mapped through @SerializedName and
 * every field nullable, so a key missing from the payload leaves that property null.
 */
package com.calnetor.irr.home.common.bean

import com.google.gson.annotations.SerializedName

data class HomeBannerBean (
    @SerializedName("id") var id: Long?,
    @SerializedName("type") var type: String?,
    @SerializedName("title") var title: String?,
    @SerializedName("link") var link: String?,
    @SerializedName("userId") var userId: Long?,
    @SerializedName("userName") var userName: String?,
    @SerializedName("weight") var weight: Int?,
    @SerializedName("weightType") var weightType: Int?,
    @SerializedName("sortIndex") var sortIndex: Int?,
    @SerializedName("domain") var domain: String?,
    @SerializedName("status") var status: Int?,
    @SerializedName("extraData") var extraData: ExtraData?,
    @SerializedName("createTime") var createTime: Long?,
    @SerializedName("updateTime") var updateTime: Long?
) {
    /**
     * Nested object whose only key is imgUrl; the whole extraData may itself be null.
     */
    data class ExtraData(
        @SerializedName("imgUrl") var imgUrl: String?
    )
}
