package com.calnetor.iia.paper.evening.common.bean

/**
 * 盘状态数据
 */
data class EveningStatusBean(
        /**
         * 跌停数量超过预警值
         */
        val allLimitDown: Boolean,

        /**
         * 停牌数量超过预警值
         */
        val allSuspension: Boolean,

        /**
         * 自选股是否小于3只
         */
        val lessThree: Boolean,

        /**
         * 您未创建自选分组
         */
        val none: Boolean,

        /**
         * 当前自选无优质成分
         */
        val noneGood: Boolean,

        /**
         * 交易日
         */
        val tradeDate: Long,

        /**
         * 交易日格式化
         */
        var tradeDateStr: String?
)
