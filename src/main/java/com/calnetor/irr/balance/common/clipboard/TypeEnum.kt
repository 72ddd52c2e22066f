package com.calnetor.irr.balance.common.clipboard

/**
 * What a text copied to the clipboard may carry: a redeem code or a free-experience link.
 */
enum class TypeEnum {
    REDEEM_CODE,
    EXPERIENCE
}
