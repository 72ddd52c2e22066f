package com.calnetor.iia.forecast.limitupclue.common.model

/**
 * The robot's limit-up comment (whitelist/up/limit/comment): the data date, the next trade date
 * (both timestamps) and the comment.
 */
data class CommentBean(
    val date: Long,
    val nextTradeDate: Long,
    val comment: String?
)
