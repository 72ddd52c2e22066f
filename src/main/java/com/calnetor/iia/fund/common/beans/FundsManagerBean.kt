/*
 * Gson-mapped model of a response that lists fund managers under one tag and trade date. Each
 * nested FundManager holds the raw JSON figures plus three mutable display strings that start as
 * "--" and are set by other code after parsing.
 */
package com.calnetor.iia.fund.common.beans

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key is the exact JSON field name, so renaming a Kotlin property is safe but
 * changing a key breaks parsing.
 */
data class FundsManagerBean(
        @SerializedName("fundManagers")
        val fundManagers: List<FundManager>,
        @SerializedName("fundTagId")
        val fundTagId: Int,
        @SerializedName("tag")
        val tag: String,
        @SerializedName("tradeDate")
        val tradeDate: String
) {
        /**
         * One manager's record; photo is the only constructor field declared nullable, and ids and
         * updateTime are Long.
         */
        data class FundManager(
                @SerializedName("awardGoldenBullCount")
                val awardGoldenBullCount: Int,
                @SerializedName("careerYear")
                val careerYear: Double,
                @SerializedName("careerAnnualReturn")
                val careerAnnualReturn: Double,
                @SerializedName("education")
                val education: String,
                @SerializedName("fundAsset")
                val fundAsset: Double,
                @SerializedName("fundCount")
                val fundCount: Int,
                @SerializedName("name")
                val name: String,
                @SerializedName("partyId")
                val partyId: Long,
                @SerializedName("partyShortName")
                val partyShortName: String,
                @SerializedName("personId")
                val personId: Long,
                @SerializedName("photo")
                val photo: String?,
                @SerializedName("repFundAnnualReturn")
                val repFundAnnualReturn: Double,
                @SerializedName("repFundCode")
                val repFundCode: String,
                @SerializedName("repFundName")
                val repFundName: String,
                @SerializedName("repFundSecId")
                val repFundSecId: Long,
                @SerializedName("repFundSharpRatio")
                val repFundSharpRatio: Double,
                @SerializedName("repFundYearlyChg")
                val repFundYearlyChg: Double,
                @SerializedName("score")
                val score: Double,
                @SerializedName("tradeDate")
                val tradeDate: String,
                @SerializedName("updateTime")
                val updateTime: Long
        ) {
                // Display strings, "--" until formatted
                var fundAssetStr: String? = "--"
                // These body properties sit outside the data class constructor, so equals,
                // hashCode, toString and copy ignore them; a copy starts again at "--".
                var yearChgPctStr: String? = "--"
                var careerAnnualReturnStr: String? = "--"
        }
}
