package com.calnetor.iia.search.v2.common.beans

/**
 * A clue (feed) hit of the feed search. Titles and summaries carry the matched words in em tags;
 * each target is a stock (type 1) or another subject (types 2 to 6) that the clue names.
 */
data class ClueItemBean(
    val feedId: Long = 0L,
    val feedTitle: String = "",
    val feedSummary: String = "",
    val feedImageUrl: String? = null,
    val feedPublishTime: Long = 0L,
    val articleId: Long? = null,
    val columnId: Long = 0L,
    val columnLogo: String = "",
    val columnName: String = "",
    val contentType: Int? = null,
    val targetList: List<TargetBean>? = null
) {
    data class TargetBean(
        val tag: Int = 0,
        val type: Int = 0,
        val targetId: String? = null,
        val targetName: String = ""
    )
}
