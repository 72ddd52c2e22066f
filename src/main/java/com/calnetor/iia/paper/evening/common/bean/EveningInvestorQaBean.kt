/*
 * Carries one question with its answer, answer time and related fields.
 */
package com.calnetor.iia.paper.evening.common.bean

/**
 * Every property is nullable, so readers must null-check each one, including the Boolean hasMore.
 */
data class EveningInvestorQaBean(
        val answer: String?,
        val answerTime: String?,
        val hasMore: Boolean?,
        val qnumList: List<Qnum>?,
        val question: String?,
        val secShortName: String?,
        val ticker: String?
)
