/*
 * Models an event warning with nested announcement, financial and public-opinion items;
 * constructor values are nullable, and body vars hold state set after construction.
 */
package com.calnetor.irr.balance.prewarning.bean

data class EventWarnBean(
    val stockName: String?,
    val riskScore: Double?,
    val forecast: String?,
    val grade: String?,
    val gradeBroker: String?,
    val announcement: List<AnnounceWarnBean>?,
    val finance: List<FinancialAlertBean>?
){
    data class AnnounceWarnBean(
        val eventId: Int?,
        val publishDate: String?,
        val statement: String?
    ) {
        var content: String? = null
        var isActive: Boolean = false
        /**
         * Plain flags that default to false; nothing here derives them from the item's place in
         * the announcement list.
         */
        var isFirst: Boolean = false
        var isLast: Boolean = false
    }

    data class FinancialAlertBean(
        val eventId: Int?,
        val publishDate: String?,
        val statement: String?
    ) {
        var contentStr: String = ""
    }

    data class PublicOpinionWarnBean(
        val grade: String?,
        val score: Double?,
        val rank: Int?,
        val forecast: String?,
        val gradeBroker: String?
    ) {
        var rankStr: String = ""
        var scoreStr: String = ""
    }

    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and a copy starts
     * with null here.
     */
    var publicOpinion: PublicOpinionWarnBean? = null

}
