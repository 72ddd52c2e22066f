package com.calnetor.iia.forecast.limitupclue.common.model

/**
 * How many users bought a mall tool kit (whitelist/up/limit/purchase/count).
 */
data class PurchaseCountBean(val count: Int)
