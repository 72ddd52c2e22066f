/*
 * Names four market categories, each keyed by a type string.
 */
package com.calnetor.irr.rrp_api.servicestock

/**
 * desc is a plain constructor parameter and is not kept as a property.
 */
enum class MarketEnum(val type: kotlin.String, desc: kotlin.String) {
    STOCK(
        "stock", "个股"
    ),
    INDEX(
        "index", "指数"
    ),
    THEME(
        "theme", "概念板块"
    ),
    INDUSTRY(
        "industry", "行业板块"
    );

    companion object {
        /**
         * Returns the entry whose type exactly equals the argument, or null when none matches.
         */
        fun typeOf(type: String): MarketEnum? {
            val values = values()
            var t: MarketEnum? = null
            values.forEach { item ->
                if (type == item.type) {
                    t = item
                }
            }
            return t
        }
    }
}
