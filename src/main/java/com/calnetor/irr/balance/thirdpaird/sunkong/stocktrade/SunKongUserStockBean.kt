/*
 * Gson target for the intercepted holdings body, a nullable item list.
 */
package com.calnetor.irr.balance.thirdpaird.sunkong.stocktrade

data class SunKongUserStockBean(
        var item: List<Item>?
)
