package com.calnetor.iia.news.selfclue

/**
 * The pages of the self-clue screen, in tab order: all clues, good news, bad news. sentiment is
 * what the clue list request asks for (null: every sentiment; 1 good, 2 bad, as the clues mark
 * them).
 */
enum class SelfClueSentimentEnum(val title: String, val sentiment: Int?) {
    ALL("全部", null),
    POSITIVE("利好", 1),
    NEGATIVE("利空", 2)
}
