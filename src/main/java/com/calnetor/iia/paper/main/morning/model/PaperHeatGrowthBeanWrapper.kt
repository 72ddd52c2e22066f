/*
 * Data holder that groups an optional stock count with optional growth and decrease lists of Entry
 * items.
 */
package com.calnetor.iia.paper.main.morning.model

import com.calnetor.iia.paper.morning.main.heatgrowthrate.v2.Entry

data class PaperHeatGrowthBeanWrapper(
    var stockCount: Int?,
    var growthList: List<Entry>?,
    var decreaseList: List<Entry>?
)
