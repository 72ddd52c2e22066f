/*
 * Maps a JSON object's banners array to a list of BannerBean entries.
 */
package com.calnetor.irr.home.common.bean

import com.google.gson.annotations.SerializedName

data class PromotionBannerBean(
    @SerializedName("banners")
    val banners: List<BannerBean>
) {
    /**
     * One promotion banner; every property is a non-null, read-only value, with position kept as a
     * string.
     */
    data class BannerBean(
        @SerializedName("id")
        val id: Long,
        @SerializedName("subject")
        val subject: String,
        @SerializedName("target")
        val target: String,
        @SerializedName("tag")
        val tag: String,
        @SerializedName("position")
        val position: String
    )
}
