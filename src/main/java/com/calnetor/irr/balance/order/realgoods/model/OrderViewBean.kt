package com.calnetor.irr.balance.order.realgoods.model

/**
 * One row of the real-goods order list, as shown: order number, cover, name, the deductions and
 * the price as text, the state text, whether pay and cancel show, and what they do.
 */
data class OrderViewBean(
    val orderNum: String?,
    val coverUrl: String?,
    val name: String?,
    val deductStr: String?,
    val intro: String?,
    val price: String?,
    val statusStr: String?,
    val showOperateBtn: Boolean
) {
    var payBlock: (() -> Unit)? = null
    var cancelBlock: (() -> Unit)? = null
}
