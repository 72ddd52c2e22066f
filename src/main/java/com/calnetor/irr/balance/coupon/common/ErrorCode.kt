package com.calnetor.irr.balance.coupon.common

/**
 * The input errors of the coupon code field, with the text the user is shown.
 */
enum class ErrorCode(val toast: String) {
    COUPON_EMPTY_ERROR("请输入优惠券兑换码"),
    COUPON_FORM_ERROR("兑换码应为12位，请检查后重新输入")
}
