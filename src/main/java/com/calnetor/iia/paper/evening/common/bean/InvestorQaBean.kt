/*
 * Holds one question-and-answer record; every field except answerTime is nullable.
 */
package com.calnetor.iia.paper.evening.common.bean

data class InvestorQaBean (
    val answer: String?,
    val answerTime: Long,
    val industryName: String?,
    val question: String?,
    val secShortName: String?,
    val ticker: String?
)
