/*
 * Holds a Gson-read response with a code, a message and one nested analyst profile. Every field is
 * nullable, so a key absent from the JSON leaves that field null.
 */
package com.calnetor.iia.search.common.beans

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName value, not the Kotlin property name, picks the JSON key, so renaming a
 * property keeps the key it reads.
 */
data class AnalystInfoNetBean(
        @SerializedName("code") var code: Int?,
        @SerializedName("message") var message: String?,
        @SerializedName("kMapExternalReportBasicInfo") var kMapExternalReportBasicInfo: KMapExternalReportBasicInfo?
) {
    /**
     * Boolean? flags here stay null, not false, when their key is absent, so callers see three
     * states.
     */
    data class KMapExternalReportBasicInfo(
            @SerializedName("isNewFortune") var isNewFortune: Boolean?,
            @SerializedName("id") var id: Long?,
            @SerializedName("authorName") var authorName: String?,
            @SerializedName("education") var education: String?,
            @SerializedName("certificate") var certificate: String?,
            @SerializedName("email") var email: String?,
            @SerializedName("telephone") var telephone: String?,
            @SerializedName("organization") var organization: String?,
            @SerializedName("position") var position: String?,
            @SerializedName("isCelebrity") var isCelebrity: Boolean?,
            @SerializedName("wechatID") var wechatID: String?
    )
}
