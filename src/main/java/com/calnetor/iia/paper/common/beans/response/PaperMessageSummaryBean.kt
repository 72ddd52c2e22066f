/*
 * Pairs a tag id with the list of News items under it.
 */
package com.calnetor.iia.paper.common.beans.response

data class PaperMessageSummaryBean(var tagId: Long?,
                                   var newsList: List<News>?)
