package com.calnetor.irr.balance.qa.bean

/**
 * The daily topic of the QA square. initBounty is in cents; bountyStr is filled for display.
 */
data class TopicBean(
    val id: Long?,
    val content: String?,
    val initBounty: Int?,
    val answerCount: Int?,
    val answerContents: List<String>?
) {
    var bountyStr: String? = null
}
