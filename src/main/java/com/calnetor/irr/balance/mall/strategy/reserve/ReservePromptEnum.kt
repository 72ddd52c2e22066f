package com.calnetor.irr.balance.mall.strategy.reserve

/**
 * What the reserve prompt shows (ReservePromptDialog): the consultant contact alone, the contact
 * after a reservation succeeded, or that with the reserve button.
 */
enum class ReservePromptEnum {
    SERVICE_ONLY,
    SERVICE_WITH_OPENED,
    RESERVE
}
