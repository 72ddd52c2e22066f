/*
 * Gson maps a favorites response onto these nested classes. The outer level holds a status code
 * and message wrapped around a page object, which holds the favorite items and a total count.
 * Every field is nullable, so a key missing from the JSON is left as null rather than making
 * parsing fail.
 */
package com.calnetor.irr.my.common.bean

import com.google.gson.annotations.SerializedName

data class FavoriteNetBean(
    @SerializedName("code")
    var code: Int?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("favoriteList")
    var favoriteList: FavoriteList?
) {
    data class FavoriteList(
        @SerializedName("favorite")
        var favorite: List<Favorite>?,
        @SerializedName("totalCount")
        var totalCount: Int? //总消息数
    ) {
        /**
         * One saved item. favoriteId is a String while objectId is a Long, so the two ids cannot
         * be compared without converting one of them.
         */
        data class Favorite(
            @SerializedName("favoriteId")
            var favoriteId: String?,
            @SerializedName("type")
            var type: Int?, // 收藏类型
            @SerializedName("title")
            var title: String?, // 收藏的资讯标题
            @SerializedName("sourceInfo")
            var sourceInfo: String?, // 收藏的资讯来源
            @SerializedName("createTime")
            var createTime: String?, // 收藏日期
            @SerializedName("commentCount")
            var commentCount: Int?, // 评论数
            @SerializedName("publishDate")
            var publishDate: String?,
            @SerializedName("objectId")
            var objectId: Long?, // 资讯文章对应Id
            @SerializedName("copyrightLock")
            var copyrightLock: Boolean?,
            @SerializedName("infoUrl")
            var infoUrl: String?
        )
    }
}
