/*
 * Gson maps the four JSON keys onto nullable fields, while the format strings sit in the body,
 * outside equals, hashCode and copy.
 */
package com.calnetor.iia.stockmarket.foresight.common.bean

import com.google.gson.annotations.SerializedName

data class MarketHealthyBean(
    @SerializedName("barTime")
    var barTime: Long?,
    @SerializedName("health")
    var health: Double?,
    @SerializedName("emotion")
    var emotion: Double?,
    @SerializedName("equityFlow")
    var equityFlow: Double?
) {
    /**
     * Gson does not run this initializer for a class without a no-arg constructor, so these can be
     * null.
     */
    var formatTime: String? = ""
    var formatHealth: String? = ""
    var formatEmotion: String? = ""
    var formatFlow: String? = ""
}
