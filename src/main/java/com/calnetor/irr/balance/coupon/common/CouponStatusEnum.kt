package com.calnetor.irr.balance.coupon.common

/**
 * Where a coupon of the coupon center stands for the user: still to pick, or picked and to use.
 */
enum class CouponStatusEnum(val action: String) {
    AVAILABLE_RECEIVE("立即领取"),
    TO_USE("去使用")
}
