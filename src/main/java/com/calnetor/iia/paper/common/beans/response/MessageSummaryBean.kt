/*
 * Summarizes one news item, with its stock and theme lists left untyped as Any.
 */
package com.calnetor.iia.paper.common.beans.response

/**
 * No field has a default, so all nine arguments must be given, even when null.
 */
data class MessageSummaryBean(
        var newsId: Int?,
        var newsTitle: String?,
        var newsSummary: String?,
        var newsEffectiveTime: Long?,
        var newsSite: String?,
        var popularity: Double?,
        var headline: Boolean?,
        var stockList: Any?,
        var themeList: Any?
)
