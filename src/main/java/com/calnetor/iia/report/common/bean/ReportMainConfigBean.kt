/*
 * Gson-mapped model for the report home page configuration, holding a default QR code, a free
 * paper entry, a goods list of priced menu items and optional live-show info. Each JSON key comes
 * from its SerializedName, so a Kotlin property can be renamed freely, but changing a key string
 * changes which field is read. The classes hold no logic. Of the top-level fields, only
 * liveShowInfo is typed nullable.
 */
package com.calnetor.iia.report.common.bean

import com.google.gson.annotations.SerializedName

/**
 *
 * 报告首页配置
 *
 *
 */
data class ReportMainConfigBean(
        @SerializedName("defaultQrCode") val defaultQrCode: DefaultQrCode,
        @SerializedName("freeTrumpAiPaper") val freeTrumpAiPaper: FreeTrumpAiPaper,
        @SerializedName("goodsList") val goodsList: GoodsListBean,
        @SerializedName("liveShowInfo") val liveShowInfo: LiveShowInfo?,
        @SerializedName("qrCodeLimit") val qrCodeLimit: Int,
        @SerializedName("updated") val updated: Boolean
    ) {

    /**
     * Keys here are snake_case, unlike the camelCase keys elsewhere, so each annotation must match
     * that spelling exactly; errcode and errmsg are carried as data, not checked.
     */
    data class DefaultQrCode(
            @SerializedName("config_id") val configId: String,
            @SerializedName("errcode") val errcode: Int,
            @SerializedName("errmsg") val errmsg: String,
            @SerializedName("qr_code") val qrCode: String
    )

    /**
     * Fields typed Any? take whatever JSON value arrives; with Gson an object becomes a map and a
     * number a Double, so callers must cast before use.
     */
    data class FreeTrumpAiPaper(
            @SerializedName("createTimestamp") val createTimestamp: Any?,
            @SerializedName("freePreview") val freePreview: Int,
            @SerializedName("highestChgPct") val highestChgPct: Double,
            @SerializedName("id") val id: Int,
            @SerializedName("imgUrl") val imgUrl: Any?,
            @SerializedName("publishTimestamp") val publishTimestamp: Long,
            @SerializedName("stockId") val stockId: String?,
            @SerializedName("stockName") val stockName: String?,
            @SerializedName("title") val title: String,
            @SerializedName("updateTimestamp") val updateTimestamp: Any?
    )

    /**
     * menuItems is a MutableList, so any holder of this bean can add, remove or reorder items in
     * place, and every holder of the same instance sees it.
     */
    data class GoodsListBean(
            @SerializedName("comment") val comment: String,
            @SerializedName("displayMode") val displayMode: String,
            @SerializedName("extraData") val extraData: Any?,
            @SerializedName("imageType") val imageType: String,
            @SerializedName("menuItems") val menuItems: MutableList<MenuItemBean>,
            @SerializedName("title") val title: String,
            @SerializedName("type") val type: String
    ) {

        /**
         * extraData, goodsIdList and price are nullable and need checks before display;
         * goodsIdList uses Long, so ids beyond the Int range still fit.
         */
        data class MenuItemBean(
                @SerializedName("contentType") val contentType: Int,
                @SerializedName("extraData") val extraData: ExtraData?,
                @SerializedName("goodsIdList") val goodsIdList: List<Long>?,
                @SerializedName("id") val id: Int,
                @SerializedName("imageUrl") val imageUrl: String,
                @SerializedName("link") val link: String,
                @SerializedName("needToOrder") val needToOrder: Boolean,
                @SerializedName("ordered") val ordered: Boolean,
                @SerializedName("owner") val owner: String,
                @SerializedName("price") val price: Price?,
                @SerializedName("summary") val summary: String,
                @SerializedName("title") val title: String,
                @SerializedName("type") val type: String
        ) {

            data class ExtraData(
                    @SerializedName("btnText") val btnText: String,
                    @SerializedName("discountDetail") val discountDetail: String,
                    @SerializedName("symbol") val symbol: String,
                    @SerializedName("vendorUrl") val vendorUrl: String?,
                    @SerializedName("appUrl") val appUrl: String?
            )

            /**
             * price, referPrice and num are Int, so Gson rejects a fractional JSON number such as
             * 9.9 for them rather than rounding it.
             */
            data class Price(
                    @SerializedName("goodsId") val goodsId: Any?,
                    @SerializedName("id") val id: Any?,
                    @SerializedName("num") val num: Int,
                    @SerializedName("orderLimit") val orderLimit: Any?,
                    @SerializedName("orderedTimes") val orderedTimes: Any?,
                    @SerializedName("price") val price: Int,
                    @SerializedName("referPrice") val referPrice: Int,
                    @SerializedName("status") val status: String?,
                    @SerializedName("timeUnit") val timeUnit: String,
                    @SerializedName("type") val type: String
            )
        }
    }

    /**
     * lastMessage has the same shape as each lastMessages entry; both are non-nullable here, but
     * the whole object may be absent, so callers reach them through liveShowInfo?.
     */
    data class LiveShowInfo(
            @SerializedName("channelId") val channelId: Int,
            @SerializedName("lastMessage") val lastMessage: LastMessage,
            @SerializedName("lastMessages") val lastMessages: List<LastMessage>,
            @SerializedName("lastViewers") val lastViewers: List<LastViewer>,
            @SerializedName("name") val name: String
    ) {

        data class LastMessage(
                @SerializedName("channelId") val channelId: Int,
                @SerializedName("createdTime") val createdTime: Long,
                @SerializedName("id") val id: Int,
                @SerializedName("images") val images: List<Any>,
                @SerializedName("text") val text: String,
                @SerializedName("top") val top: String
        ) {
            /**
             * updateTime and content sit in the class body, so data class equals, hashCode,
             * toString and copy ignore them; two messages with equal constructor fields compare
             * equal whatever these hold.
             */
            var updateTime: String? = null

            /** The message's text as the live strip shows it. */
            val content: String? = null
        }

        /**
         * channelId is a String here while LastMessage.channelId is an Int, so matching a viewer
         * to a message needs a conversion.
         */
        data class LastViewer(
                @SerializedName("actor") val actor: Any?,
                @SerializedName("banned") val banned: String,
                @SerializedName("channelId") val channelId: String,
                @SerializedName("clientIp") val clientIp: String,
                @SerializedName("nick") val nick: Any?,
                @SerializedName("pic") val pic: String,
                @SerializedName("roomId") val roomId: String,
                @SerializedName("sessionId") val sessionId: Any?,
                @SerializedName("uid") val uid: String,
                @SerializedName("userId") val userId: String,
                @SerializedName("userType") val userType: String
        )
    }
}
