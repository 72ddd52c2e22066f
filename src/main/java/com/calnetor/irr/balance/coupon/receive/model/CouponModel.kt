package com.calnetor.irr.balance.coupon.receive.model

import com.calnetor.irr.balance.coupon.common.CouponStatusEnum

/**
 * One coupon of the coupon center as shown: its code, name, value in cents, the smallest order it
 * applies to (cents, 0: any), where it applies (VENDOR: the whole mall, GOODS: given goods) and
 * its status.
 */
data class CouponModel(
    val type: CouponStatusEnum,
    val code: String,
    val name: String?,
    val value: Long,
    val minOrderValue: Long,
    val goodsRange: String?
)
