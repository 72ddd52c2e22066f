package com.calnetor.iia.stockmarket.industry.common.bean

/**
 * Reply of whitelist/config: the value kept under the asked key.
 */
data class ConfigNetBean(
    val key: String? = null,
    val value: String? = null
)
