/*
 * Gson maps a person search reply onto these nested classes: a status code and message, then the
 * person's name, birthday, management company and list of known works. Each work carries its name,
 * id, type strings and flags, with a further pair of flags under properties. Every field is
 * nullable, so missing JSON keys leave null.
 */
package com.calnetor.iia.search.common.beans

import com.google.gson.annotations.SerializedName

/**
 * 艺人搜索
 */
data class MediaPersonInfoNetBean(
    @SerializedName("code")
    var code: Int?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("kMapMediaPersonInfo")
    var kMapMediaPersonInfo: KMapMediaPersonInfo?
) {
    data class KMapMediaPersonInfo(
        @SerializedName("name")
        var name: String?,
        @SerializedName("birthday")
        var birthday: String?,
        @SerializedName("managementCompany")
        var managementCompany: String?,
        @SerializedName("knownWorks")
        var knownWorks: List<KnownWork>?
    ) {
        /**
         * baiduIndex is read both here and inside properties; Gson fills the two independently
         * from their own keys.
         */
        data class KnownWork(
            @SerializedName("name")
            var name: String?,
            @SerializedName("entityID")
            var entityID: Int?,
            @SerializedName("searchType")
            var searchType: String?,
            @SerializedName("type")
            var type: String?,
            @SerializedName("baiduIndex")
            var baiduIndex: Boolean?,
            @SerializedName("properties")
            var properties: Properties?
        ) {
            data class Properties(
                @SerializedName("baiduIndex")
                var baiduIndex: Boolean?,
                @SerializedName("movieBox")
                var movieBox: Boolean?
            )
        }
    }
}
