package com.calnetor.irr.balance.mall.strategy.common

/**
 * Where the user stands with a strategy or stock pool goods (the server's orderStatus, by name),
 * and the words of the card's button for it.
 */
enum class StrategyOrderStatusEnum(val intro: String) {
    /** 预约 */
    APPOINTMENT("预约"),
    /** 订阅 */
    ORDER_ASAP("订阅"),
    /** 审核中 */
    PENDING_REVIEW("审核中"),
    /** 去查看 */
    READ_ASAP("去查看"),
    OTHER_STATUS("--")
}
