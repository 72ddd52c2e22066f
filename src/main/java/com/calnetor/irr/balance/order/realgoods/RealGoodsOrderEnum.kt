package com.calnetor.irr.balance.order.realgoods

/**
 * The tabs of the real-goods order list, in tab order, with their titles.
 */
enum class RealGoodsOrderEnum(val orderStatus: String) {
    ALL("全部"),
    PENDING("待付款"),
    PAYED("已付款")
}
