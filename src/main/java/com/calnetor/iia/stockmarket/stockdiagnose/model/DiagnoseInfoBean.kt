/*
 * Models a stock-diagnosis result. The nullable constructor values hold name, ticker, VIP flag and
 * nested market, quality and score data. The mutable vars declared in class bodies hold display
 * text. Kotlin leaves those vars out of equals, hashCode, toString and copy.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.model

/**
 *  诊股信息
 */
data class DiagnoseInfoBean(
        val name: String?,
        val ticker: String?,
        val vip: Boolean?,
        val mkt: MKTBean?,
        val quality: QualityBean?,
        val score: ScoreBean?
) {
    /**
     * copy() builds a new instance whose subtitle is null again, since only constructor values are
     * carried over.
     */
    var subtitle: CharSequence? = null

    data class MKTBean(
            val changePct:Double?,
            val lastPrice: Double?,
            val marketValue: Double?,
            val nincomeAttrP: Double?,
            val pettm: Double?,
            val roettm: Double?,
            val reportType: String?,
            val year: Int?
    ) {
        /**
         * These five strings start null. Nothing here derives them from the numeric values, so
         * they stay null until assigned.
         */
        var mktValueStr: String? = null
        var peStr: String? = null
        var roeStr: String? = null
        var nincomeAttrPStr: String? = null
        var reportTypeStr: String? = null
    }

    data class QualityBean(
            val messages: List<QualityMessageBean>?,
            val tags: List<String>?
    )

    data class QualityMessageBean(
            val message: String?,
            val rate: Int?,
            val ticker: String?,
            val title: String?,
            val type: String?,
            val link: String?
    ) {
        var messageStr: CharSequence? = null
    }

    data class ScoreBean(
            val industry: Double?,
            val institution: Double?,
            val percent: Double?,
            val quality: Double?,
            val risk: Double?,
            val total: Double?,
            val trend: Double?,
            val valuation: Double?,
            val ticker: String?
    ) {
        /**
         * Nothing here computes scoreInt or percentStr from total or percent.
         */
        var scoreInt: Int? = null
        var percentStr: CharSequence? = null
    }
}
