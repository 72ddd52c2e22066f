package com.calnetor.irr.balance.qa.bean

/**
 * Body of a new or edited question (questionId set when editing) and the server's reply to it.
 */
data class CreateQuestionBean(
    val content: String?,
    val bounty: Int?,
    val refStocks: List<String>?,
    val questionId: Long? = null
)
