package com.calnetor.irr.balance.qa.bean

/**
 * A question of the latest-questions list. initBounty is in cents; bountyStr and questionState are
 * filled by the view model for display.
 */
data class LastQuestionBean(
    val id: Long?,
    val tag: String?,
    val content: String?,
    val initBounty: Int?,
    val answerCount: Int?,
    val expireTime: Long?,
    val rewarded: Boolean?
) {
    var bountyStr: String? = null
    var questionState: String? = null
}
