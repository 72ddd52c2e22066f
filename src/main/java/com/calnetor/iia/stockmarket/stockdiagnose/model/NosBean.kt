/*
 * Holds nullable stock rise, volume, beta and RPS figures with performance strings, market
 * counterparts and a tag.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.model

data class NosBean(
        val stockRiseTimes: Int?,
        val marketRiseTimes: Int?,
        val risePerformance: String?,
        val stockAvgVol: Double?,
        val volPerformance: String?,
        val marketAvgVol: Double?,
        val stockBeta: Double?,
        val betaPerformance: String?,
        val stockRps: Double?,
        val rpsPerformance: String?,
        val propertyTag: String?
){
    /**
     * Body property: starts null and is excluded from equals and copy.
     */
    var nosList: List<ItemBean?>?= null
    /**
     * Plain class, so == compares identity, not fields.
     */
    class ItemBean {
        var  name : String? = null
        var value: String? = null
        var desc: String? = null
        var avg: String? = null
        var prompt: String? = null
    }

}
