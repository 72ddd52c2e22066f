package com.calnetor.irr.home.common.bean

/**
 * Wraps one nullable status flag read from a response.
 */
data class ConfigNormalBean(
        val status:Boolean?
)
