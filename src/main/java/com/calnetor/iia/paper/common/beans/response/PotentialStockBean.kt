/*
 * Models one potential stock that Gson fills from the JSON keys named in its SerializedName
 * annotations: the change percentage since it was added, its weekly change, an Industry block and
 * a SummaryBean of scores. The numbers are nullable Doubles, so a missing key gives null rather
 * than zero.
 */
package com.calnetor.iia.paper.common.beans.response

import com.google.gson.annotations.SerializedName

data class PotentialStockBean(

        @SerializedName("chgPctUntilAdd")
        var chgPctUntilAdd: Double?,
        @SerializedName("industry")
        var industry: Industry?,
        @SerializedName("summary")
        var summary: SummaryBean?,
        @SerializedName("weeklyChgPct")
        var weeklyChgPct: Double?
) {
        /**
         * These display fields are declared in the class body rather than the constructor, start
         * as empty strings, and nothing in this class fills them.
         */
        var industryChgPctStr: String? = ""
        var weeklyChgPctStr: String? = ""
        var chgPctUntilAddStr: String? = ""
        /**
         * Starts as null, so a reader must handle a colour that was never set.
         */
        var industryChgPctColor: Int? = null

        /**
         * Gives the industry's code and name, plus that industry's own weekly change percentage.
         */
        data class Industry(
                @SerializedName("industryCode")
                var industryCode: String?,
                @SerializedName("industryName")
                var industryName: String?,
                @SerializedName("industryWeeklyChgPct")
                var industryWeeklyChgPct: Double?
        )

        /**
         * Five nullable Double scores; no range is enforced here.
         */
        data class SummaryBean(
                @SerializedName("diagnosis")
                var diagnosis: Double?,
                @SerializedName("hot")
                var hot: Double?,
                @SerializedName("industryHot")
                var industryHot: Double?,
                @SerializedName("potential")
                var potential: Double?,
                @SerializedName("sentiment")
                var sentiment: Double?
        )
}
