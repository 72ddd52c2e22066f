/*
 * Carries a member's authorization dates and reward amounts, and turns the bonus and coupon
 * amounts into Coupon items marked received when both dates are set.
 */
package com.calnetor.irr.balance.vip.bean

import com.calnetor.irr.rrp_api.rrpvip.VipLevelEnum

data class VipInfo(
        val authExpireTime: Long?,
        val authEndDate: String?,
        val authStartDate: String?,
        val bountyAmount: Int?,
        val couponAmount: Int?,
        val goodsId: Int,
        val minPrice: Int = 0,
        var minReferPrice: Int? = null,
        val toolId: Int,
        val toolName: String?
) {
    /**
     * Outside the primary constructor, so equals, hashCode and copy ignore it.
     */
    var authStatus: Boolean = false

    var rawVipType: VipLevelEnum = VipLevelEnum.NORMAL

    /**
     * Both dates must be non-null and non-empty.
     */
    fun hasAuth() = authStartDate.isNullOrEmpty().not() && authEndDate.isNullOrEmpty().not()

    fun getBounty(): Coupon? {
        // A null amount yields no Coupon; zero still yields one.
        return bountyAmount?.let { bounty ->
            Coupon(type = 2, name = "奖励金", bounty, hasAuth())
        }
    }

    fun getCoupon(): Coupon? {
        return couponAmount?.let { coupon ->
            Coupon(type = 1, name = "优惠券", coupon, hasAuth())
        }
    }
}
