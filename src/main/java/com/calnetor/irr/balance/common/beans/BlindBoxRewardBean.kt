package com.calnetor.irr.balance.common.beans

/**
 * Today's mystery box result: whether the user opened one and what it gave.
 */
data class BlindBoxRewardBean(val opened: Boolean, val rewardList: List<RewardBean>?) {
    var rewardContent: CharSequence? = null
    var isShowReceiveBtn: Boolean = false
}
