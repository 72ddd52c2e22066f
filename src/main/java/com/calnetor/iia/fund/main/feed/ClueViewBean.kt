/*
 * Holds the display data for one clue feed item: its text, image, author and time, plus optional
 * stock and keyword lists that pair a label with a TargetModel, whose fields Gson maps to JSON
 * keys.
 */
package com.calnetor.iia.fund.main.feed

import com.google.gson.annotations.SerializedName

class ClueViewBean(
    val clueId: Long,
    val clueTitle: String,
    val feedSummary: String?,
    val clueImg: String?,
    val stockList: List<Pair<String, TargetModel>>?,
    val keywordList: List<Pair<String, TargetModel>>?,
    val authorAvatar: String?,
    val authorName: String?,
    val timeStr: String,
    var articleId: Long?
) {
    data class TargetModel(
        @SerializedName("tag")
        var tag: Int,
        @SerializedName("type")
        var type: Int,
        @SerializedName("targetId")
        var targetId: String,
        @SerializedName("targetName")
        var targetName: String
    )
}
