/*
 * Holds one uncollected points record as read from JSON by Gson, with each property bound to its
 * key through SerializedName. All properties are nullable vars, so a key missing from the JSON
 * leaves its property null, and any value can be reassigned after parsing.
 */
package com.calnetor.irr.balance.points.common.beans

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode, toString and copy cover all twenty constructor properties.
 */
data class UncollectedPointBean(
        @SerializedName("belongType") var belongType: Int?,
        @SerializedName("createTime") var createTime: String?,
        @SerializedName("domain") var domain: String?,
        @SerializedName("executeDate") var executeDate: String?,
        @SerializedName("executeTime") var executeTime: String?,
        @SerializedName("extraData") var extraData: String?,
        @SerializedName("extraInfo") var extraInfo: ExtraInfo?,
        @SerializedName("id") var id: Long?,
        @SerializedName("point") var point: Int?,
        @SerializedName("realId") var realId: String?,
        @SerializedName("realType") var realType: Int?,
        @SerializedName("rewardId") var rewardId: Long?,
        @SerializedName("status") var status: Int?,
        @SerializedName("taskId") var taskId: Long?,
        @SerializedName("taskName") var taskName: String?,
        @SerializedName("updateTime") var updateTime: String?,
        @SerializedName("userId") var userId: Long?,
        @SerializedName("userName") var userName: String?,
        @SerializedName("validateInfo") var validateInfo: String?,
        @SerializedName("validateType") var validateType: Int?
) {
    /**
     * ExtraInfo declares no fields, so Gson gives extraInfo an empty instance and discards the
     * keys inside that object. It is not a data class, so it compares by identity, and two beans
     * holding different ExtraInfo instances are never equal.
     */
    class ExtraInfo()
}
