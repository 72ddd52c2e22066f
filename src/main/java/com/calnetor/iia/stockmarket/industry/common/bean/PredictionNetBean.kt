/*
 * Parses the industry prediction reply into an update time and a list of Prediction rows. Every
 * member is nullable with a null default.
 */
package com.calnetor.iia.stockmarket.industry.common.bean

/**
 * Reply of industryRotation/prediction: the industries worth watching, as of updateDate
 * (milliseconds).
 */
data class PredictionNetBean(
    val updateDate: Long? = null,
    val predictionList: List<Prediction>? = null
) {
    /**
     * Each score and rank is a nullable box, so a row may carry some values and lack others.
     */
    data class Prediction(
        val secShortName: String? = null,
        val ticker: String? = null,
        val bullishValue: Double? = null,
        val basicAspect: Int? = null,
        val fundsAspect: Int? = null,
        val technicalAspect: Int? = null,
        val outperform: Double? = null,
        val industryNum: Int? = null,
        val rank: Int? = null,
        val moneyInflow: Double? = null,
        val inflowRank: Int? = null
    )
}
