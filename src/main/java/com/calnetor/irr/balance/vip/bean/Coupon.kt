/*
 * Describes a coupon or bonus and works out its display texts once, at construction, from the
 * constructor values, so Utils.getContext() must be ready by then.
 */
package com.calnetor.irr.balance.vip.bean

import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.text.RichTextUtils

data class Coupon(
        /**
         * [1优惠券 2赏金]
         */
        val type: Int = 2,

        /**
         * [优惠券文案]
         */
        val name: String,

        /**
         * [额度， 单位分]
         */
        val amount: Int = 0,

        /**
         * [已发放]
         */
        val isReceived: Boolean = false
) {
    val receivedState = if (isReceived) "已发放" else "立即领取"

    /**
     * Received coupons show no amount; otherwise fen are divided by 100 with the remainder
     * dropped, so 1999 shows ¥19, with the ¥ sign at size 14.
     */
    val amountStr: CharSequence = if (isReceived) "" else {
        RichTextUtils.SingleBuilder(Utils.getContext(), "¥${amount / 100}")
                .appendSizeSpanByRegular("¥", 14f)
                .build()
    }

    val isBonus = type == 2

    val desc = when (type) {
        1 -> "满5000可抵扣，会员期内有效，不可和其他优惠叠加"
        2 -> "全场商品通用，会员期内有效，可与其他优惠券叠加"
        else -> ""
    }
}
