package com.calnetor.iia.search.v2.clue.model

/**
 * A clue (or AI paper) found by a search, at position clueType in its list. targetList holds the
 * stocks it names, relationList its other subjects, each as (plain name, target); title2 and
 * relationReport are the column's logo and name; uuid is the article that a tap opens.
 * The cells read the same values by the names below.
 */
class ClueResultModel(
    id: Long,
    title: CharSequence,
    description: CharSequence,
    coverImg: String?,
    targetList: List<Pair<String, TargetModel>>?,
    relationList: List<Pair<String, TargetModel>>?,
    title2: String,
    relationReport: String,
    publishedTime: String,
    uuid: Long?,
    clueType: Int,
    jumpParams: Int?
) {
    val clueId: Long = id
    val clueTitle: CharSequence = title
    val feedSummary: CharSequence = description
    val clueImg: String? = coverImg
    val stockList: List<Pair<String, TargetModel>>? = targetList
    val keywordList: List<Pair<String, TargetModel>>? = relationList
    val authorAvatar: String = title2
    val authorName: String = relationReport
    val timeStr: String = publishedTime
    val articleId: Long? = uuid
    val position: Int = clueType
    val contentType: Int? = jumpParams

    /**
     * A subject that a clue names: type 1 a stock (targetId its ticker), 2 and 5 a keyword, 3 an
     * index, 4 a plate; targetName is highlighted.
     */
    data class TargetModel(
        var tag: Int,
        var type: Int,
        var targetId: String,
        var targetName: CharSequence
    )
}
