/*
 * Maps a JSON response onto Gson data classes: a code, a message and one media record. The record
 * holds a name, themes, a release time, rating fields, a sample of people, people grouped by role
 * and companies grouped by relation. Every property is nullable, so a key missing from the JSON
 * leaves that property null, and callers must check before using it.
 */
package com.calnetor.iia.search.common.beans

import com.google.gson.annotations.SerializedName

data class MediaProductInfoBean(
    @SerializedName("code")
    var code: Int?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("kMapMediaInfo")
    var kMapMediaInfo: KMapMediaInfo?
) {
    /**
     * Each SerializedName value fixes the JSON key, so renaming a Kotlin property here does not
     * change which key it reads.
     */
    data class KMapMediaInfo(
        @SerializedName("name")
        var name: String?,
        @SerializedName("theme")
        var theme: List<String>?,
        @SerializedName("releaseTime")
        var releaseTime: Long?,
        @SerializedName("doubanScore")
        var doubanScore: Double?,
        @SerializedName("doubanRaters")
        var doubanRaters: Long?,
        @SerializedName("doubanUrl")
        var doubanUrl: String?,
        @SerializedName("personSample")
        var personSample: List<PersonSample>?,
        @SerializedName("persons")
        var persons: Persons?,
        @SerializedName("companies")
        var companies: Companies?
    ) {
        /**
         * Has the same fields as MediaItemInfo plus secShort, but it is a separate type, so a
         * change to one is not seen in the other.
         */
        data class PersonSample(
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
            var properties: Properties?,
            @SerializedName("secShort")
            var secShort: String?
        ) {
            data class Properties(
                @SerializedName("baiduIndex")
                var baiduIndex: Boolean?
            )
        }

        data class Persons(
            @SerializedName("directors")
            var directors: List<MediaItemInfo>?,
            @SerializedName("writers")
            var writers: List<MediaItemInfo>?,
            @SerializedName("producers")
            var producers: List<MediaItemInfo>?,
            @SerializedName("stars")
            var stars: List<MediaItemInfo>?,
            var hosts: List<MediaItemInfo>?,
            var guests: List<MediaItemInfo>?
        )

        data class Companies(
            @SerializedName("distributed")
            var distributed: List<MediaItemInfo>?,
            @SerializedName("produced")
            var produced: List<MediaItemInfo>?
        )

        data class MediaItemInfo(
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
                var baiduIndex: Boolean?
            )
        }
    }
}
