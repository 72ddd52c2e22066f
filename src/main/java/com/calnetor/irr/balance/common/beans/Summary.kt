package com.calnetor.irr.balance.common.beans

/**
 * A stock's five ability scores (the spokes of the radar chart).
 */
data class Summary(val potential: Double, val diagnosis: Double, val sentiment: Double, val hot: Double, val industryHot: Double)
