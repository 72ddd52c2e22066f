/*
 * Groups HotGrowth entries into falling and rising lists alongside a stock count.
 */
package com.calnetor.iia.paper.common.beans.response

data class PaperHeatGrowthV2Bean(
        var stockCount: Int? = 0,
        var hotDownGrowthList: List<HotGrowth>?,
        var hotUpGrowthList: List<HotGrowth>?)
