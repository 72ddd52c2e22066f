/*
 * Gson-mapped result of a reward exchange, giving the user's points, whether the exchange
 * succeeded or was repeated, and the new reward id. Every field may be null.
 */
package com.calnetor.irr.balance.points.common.beans

import com.google.gson.annotations.SerializedName

data class ExchangeRewardBean(

    @SerializedName("userPoints")
    var userPoints: Int?,
    @SerializedName("exchangeSuccess")
    var exchangeSuccess: Boolean?,
    @SerializedName("exchangeRepeat")
    var exchangeRepeat: Boolean?,
    @SerializedName("userRewardId")
    var userRewardId: Long?


)
