package com.calnetor.irr.balance.common.beans

/**
 * One reward: rewardType 1 cash (value in cents), 2 bonus, 4 clue.
 */
data class RewardBean(val rewardType: Int?, val value: Int)
