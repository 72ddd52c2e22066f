/*
 * Gson-mapped reward product, as bound by the product list adapter, with an optional nested Goods
 * record. Every field is nullable, so keys missing from the JSON leave nulls instead of failing
 * the parse.
 */
package com.calnetor.irr.balance.points.common.beans

import com.google.gson.annotations.SerializedName

data class RewardProductBean(
    @SerializedName("active")
    var active: Boolean?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("detail")
    var detail: String?,
    @SerializedName("exchanged")
    var exchanged: Boolean?,
    @SerializedName("extraData")
    var extraData: String?,
    @SerializedName("goods")
    var goods: Goods?,
    @SerializedName("goodsId")
    var goodsId: Long?,
    @SerializedName("id")
    var id: Long?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("point")
    var point: Int?,
    @SerializedName("rewardId")
    var rewardId: Long?,
    @SerializedName("type")
    var type: Int?,

    var logo: String?,
    var url: String?
) {
    /**
     * Goods has its own ids, logo and name. Its ids are typed Int, while the outer record's ids
     * are Long.
     */
    data class Goods(
        @SerializedName("columnType")
        var columnType: Int?,
        @SerializedName("days")
        var days: Int?,
        @SerializedName("desc")
        var desc: String?,
        @SerializedName("feedId")
        var feedId: Int?,
        @SerializedName("goodsId")
        var goodsId: Int?,
        @SerializedName("id")
        var id: Int?,
        @SerializedName("logo")
        var logo: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("type")
        var type: String?
    )
}
