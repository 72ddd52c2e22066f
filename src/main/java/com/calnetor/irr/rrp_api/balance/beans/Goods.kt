package com.calnetor.irr.rrp_api.balance.beans

/**
 * A goods item (or an order of one) as the mall and the order list send it; the parts hand it to
 * IBalanceService to open its detail page. Prices and deductions are in cents, times in
 * milliseconds. status is the order state as the server writes it; Java callers read it as a
 * number through getStatus().
 */
data class Goods(
    val price: Int = 0,
    val expired: Boolean = false,
    val id: Int = 0,
    val goodsId: Int = 0,
    val originId: Int = -1,
    val type: String = "",
    val goodsActId: Int = -1,
    val goodsType: String = "",
    @get:JvmName("getStatusText")
    val status: String = "",
    val goodsPriceId: Int = -1,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val symbol: String? = "",
    val referPrice: Int = 0,
    val vendorUrl: String = "",
    val tradeName: String = "",
    val tradeDesc: String = "",
    val imgUrl: String = "",
    val uuid: String = "",
    val payType: String = "",
    val source: String = "",
    val dnLecturerId: Long? = null,
    val actualPayment: Int = 0,
    val couponDeduction: Int = 0,
    val depositDeduction: Int = 0,
    val pointDeduction: Int = 0,
    val params: ParamsBean? = null
) {
    fun getStatus(): Int = status.toIntOrNull() ?: -1

    class ParamsBean(val serviceKey: String? = null)
}
