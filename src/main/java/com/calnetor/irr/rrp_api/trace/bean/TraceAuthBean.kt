package com.calnetor.irr.rrp_api.trace.bean

/**
 * 跟踪项权限判断
 */
data class TraceAuthBean(
        /**
         * 可跟踪上限
         */
        val limitNum: Int?,

        /**
         * 已跟踪的数量
         */
        val monitorNum: Int?,

        /**
         * 是否有跟踪权限
         */
        val hasAuth: Boolean?,

        /**
         * 整包跟踪品种
         */
        val authList: List<TracePackAuth>?,

        /**
         * 单个跟踪品种
         */
        val stockInfoList: List<StockInfoVO>?
) {

    /**
     * 整包跟踪品种
     */
    data class TracePackAuth(
        val goodsId: Long?,
        val symbol: String?,
        /**
         * 是否已跟踪
         */
        val hasAuth: Boolean?
    )

    /**
     * 单个跟踪品种
     */
    data class StockInfoVO(
            val ticker: String?,
            val shortName: String?
    )
}
