package com.calnetor.iia.paper.common.beans.response

/**
 * newsId is Long here but Int in MessageSummaryBean, so ids cannot be passed between the two
 * without conversion.
 */
data class News(var newsId: Long?,
                var newsTitle: String?,
                var newsSummary: String?,
                var newsEffectiveTime: Long?,
                var newsSite: String?,
                var popularity: Double?,
                var headline: Boolean?,
                var newsUrl: String?,
                var copyrightLock: Boolean?)
