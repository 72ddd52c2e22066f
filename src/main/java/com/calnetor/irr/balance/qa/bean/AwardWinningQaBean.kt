package com.calnetor.irr.balance.qa.bean

/**
 * An answer that won a question's bounty (qaSquare list). bounty is in cents; bountyStr and
 * approveTimeStr are filled by the view model for display.
 */
data class AwardWinningQaBean(
    val questionId: Long?,
    val belongQuestion: String?,
    val authorAvatar: String?,
    val authorNickname: String?,
    val qaTitle: String?,
    val content: String?,
    val bounty: Int?,
    val approveTime: Long?
) {
    var bountyStr: String? = null
    var approveTimeStr: String? = null
}
