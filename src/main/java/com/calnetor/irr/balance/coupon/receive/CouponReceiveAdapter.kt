/*
 * Fills one coupon-center row per CouponModel, turning its cent amounts into yuan text and its
 * status into the action label.
 */
package com.calnetor.irr.balance.coupon.receive

import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.coupon.receive.model.CouponModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.math.BigDecimal

/**
 * The rows of the coupon center: value, name, the order it needs and the action its status allows.
 */
class CouponReceiveAdapter : BaseQuickAdapter<CouponModel, BaseViewHolder>(R.layout.balance_item_coupon_receive) {

    override fun convert(helper: BaseViewHolder, item: CouponModel) {
        // A minimum order of 0 or less shows the no-threshold text instead of a minimum amount.
        helper.setText(R.id.tv_coupon_value, "￥${yuan(item.value)}")
            .setText(R.id.tv_coupon_name, item.name ?: "")
            .setText(R.id.tv_coupon_condition, if (item.minOrderValue > 0) "满${yuan(item.minOrderValue)}元可用" else "无门槛")
            .setText(R.id.tv_coupon_action, item.type.action)
    }

    /**
     * Scale 2 reads the cents as yuan, and stripTrailingZeros drops decimals that are not needed:
     * 1050 gives 10.5, and 1000 gives 10, with toPlainString avoiding the 1E+1 form.
     */
    private fun yuan(cents: Number): String =
        BigDecimal.valueOf(cents.toLong(), 2).stripTrailingZeros().toPlainString()
}
