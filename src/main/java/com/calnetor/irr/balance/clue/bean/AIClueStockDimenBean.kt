/*
 * Gson-mapped record for one stock: ticker, name, feedCount, industry symbol and name, and Double
 * measures such as chgPctW and sentiment. Every field is nullable, so a key missing from the JSON
 * leaves its field null.
 */
package com.calnetor.irr.balance.clue.bean

import com.google.gson.annotations.SerializedName

data class AIClueStockDimenBean(
        @SerializedName("ticker") var ticker: String?,
        @SerializedName("secShortName") var secShortName: String?,
        @SerializedName("chgPctW") var chgPctW: Double?,
        @SerializedName("feedCount") var feedCount: Int?,
        @SerializedName("industrySymbol") var industrySymbol: String?,
        @SerializedName("industryName") var industryName: String?,
        @SerializedName("induChgPctW") var induChgPctW: Double?,
        @SerializedName("diagnostic") var diagnostic: Double?,
        @SerializedName("sentiment") var sentiment: Double?,
        @SerializedName("chgStrength") var chgStrength: Double?,
        @SerializedName("netFlowStrength") var netFlowStrength: Double?,
        @SerializedName("prosperity") var prosperity: Double?,
        @SerializedName("forumHot") var forumHot: Double?)
