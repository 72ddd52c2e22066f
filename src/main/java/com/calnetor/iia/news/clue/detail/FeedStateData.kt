package com.calnetor.iia.news.clue.detail

/**
 * A clue's like and collection states with their counts, as its detail page shows them.
 */
data class FeedStateData(val id: Long, val like: StateBean, val favor: StateBean)

/**
 * One state (liked, collected) and its count.
 */
data class StateBean(val state: Boolean, val count: Int)
