/*
 * Models one points-usage record as it is parsed from JSON by Gson, with nested Address and Goods
 * types, and adapts it to IPointWrapper so shared point-detail code can show it. The annotation
 * maps the JSON key "goods" onto mGoods. Name, date and point are not read from the parsed fields:
 * they return the mutable titleStr, dateStr and pointStr, which nothing in this type fills, so
 * some other code must set them before display or the row shows empty text. The type and URL come
 * straight from rewardType and url, and goods are converted to the shared API Goods type with
 * defaults.
 */
package com.calnetor.irr.balance.points.detail.use

import com.calnetor.irr.balance.points.detail.IPointWrapper
import com.google.gson.annotations.SerializedName

/**
 * 积分使用记录(项) <br/>
 */
data class PointUseBean(

        /**
         * 积分使用记录标题 <br/>
         * 网络获取 <br/>
         */
        val rewardName: String?,

        /**
         * 积分使用时间 <br/>
         * 网络获取 <br/>
         */
        val usageTime: Long?,

        /**
         * 使用积分 <br/>
         * 网络获取 <br/>
         */
        val points: Long?,

        /**
         * 使用的类型 <br>
         */
        val rewardType: Int?,

        /**
         * 商品信息 <br>
         */
        @SerializedName("goods")
        val mGoods: Goods?,

        /**
         * 跳转URL <br/>
         * 网络获取 <br/>
         */
        val url: String?,

        /**
         * 物流信息 <br>
         */
        val address: Address?,

        /**
         * 使用说明 <br>
         */
        val detail: String?

) : IPointWrapper {

    /**
     * 物流信息
     */
    data class Address(
            /**
             * 地址 <br>
             */
            val address: String?,

            /**
             * 电话 <br>
             */
            val mobile: String?,

            /**
             * 收件人名称 <br>
             */
            val username: String?
    )

    /**
     * 商品信息 <br>
     */
    data class Goods(

            /**
             * 栏目类型
             */
            val columnType: Int?,

            /**
             * 订阅域id <br/>
             */
            val domain: String?,

            /**
             * 文章id <br/>
             */
            val feedId: Long?,

            /**
             * 服务侧生成的ID <br>
             */
            val goodsId: Int?,

            /**
             * 积分商品ID <br>
             */
            val id: Long?,
            /**
             * 商品logo <br>
             */
            val logo: String?,

            /**
             * 商品名称 <br>
             */
            val name: String?,

            /**
             * 接入方的ID <br>
             */
            val originId: Int?,

            /**
             * 兑换积分数 <br>
             */
            val point: Long?,

            /**
             * 上架时间 <br>
             */
            val shelvesTime: Long?,

            /**
             * 状态 <br>
             */
            val status: Int?,

            /**
             * 商品描述 <br>
             */
            val summary: String?,

            /**
             * 股票标识 <br/>
             */
            val symbol: String?,

            /**
             * 商品类型 <br>
             */
            val type: String?,

            /**
             * 商品链接地址 <br/>
             */
            val vendorUrl: String?
    )

    /**
     * Returns the display title held in titleStr, not rewardName, so it stays empty until titleStr
     * is assigned.
     */
    override fun getName(): CharSequence {
        return titleStr
    }

    /**
     * Returns the preformatted dateStr; usageTime is never formatted here.
     */
    override fun getDate(): String {
        return dateStr
    }

    /**
     * Returns the preformatted pointStr rather than the numeric points field.
     */
    override fun getPoint(): CharSequence {
        return pointStr
    }

    /**
     * Mutable display strings that default to empty and are public so another class can fill them
     * after parsing.
     */
    var titleStr: CharSequence = ""

    var dateStr: String = ""

    var pointStr: CharSequence = ""

    /**
     * Passes rewardType through unchanged, so it is null whenever the server omitted it.
     */
    override fun getPointType(): Int? {
        return rewardType
    }

    /**
     * The result is null only when no goods object was parsed. Otherwise every missing string
     * becomes "" and every missing id becomes -1. For example, status 2 becomes "2", and a null
     * status becomes "". Fields such as name, logo and point are not carried over.
     */
    override fun getGoods(): com.calnetor.irr.rrp_api.balance.beans.Goods? {
        return mGoods?.run {
            // 转换为通用商品信息，缺失值使用默认值
            com.calnetor.irr.rrp_api.balance.beans.Goods(
                    type = type ?: "",
                    goodsId = goodsId ?: -1,
                    originId = originId ?: -1,
                    symbol = symbol ?: "",
                    vendorUrl = vendorUrl ?: "",
                    status = status?.toString() ?: ""
            )
        }
    }

    /**
     * Uses the server-supplied jump url as the entity path and may be null.
     */
    override fun getEntityPath(): String? {
        return url
    }
}
