/*
 * Chart periods; declaration order fixes segment tab order and selected index.
 */
package com.calnetor.iia.stockmarket.marketv2.hk.funds

enum class HkFundsPeriodEnum(val intro: String) {
    DAY("分时"),
    K_LINE("日K"),
    THREE_MONTH("历史累计")
}
