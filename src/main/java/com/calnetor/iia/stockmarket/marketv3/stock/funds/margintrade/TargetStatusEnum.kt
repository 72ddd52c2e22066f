package com.calnetor.iia.stockmarket.marketv3.stock.funds.margintrade

/**
 * Whether a stock is a margin trading target, and if so whether it has margin data.
 */
enum class TargetStatusEnum {
    IS_NOT_TARGET,
    IS_TARGET_WITHOUT_DATA,
    IS_TARGET_AND_HAS_DATA
}
