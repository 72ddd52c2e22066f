/*
 * Mutable container for a dated market summary, grouping nested holders for net northbound
 * turnover, rise and fall counts and previous limit-up change; each group stays null until
 * assigned.
 */
package com.calnetor.iia.fund.common.beans

    class OrgBszjBean {
        // 最近更新日期
        var dataDate: String? = null
        // 最近更新时间
        var dataTime: String? = null
        // 变色字用 结构类型的正则表达式
        var content: String? = null

        // 昨日北向资金
        var northCapital: NorthCapitalBean? = null
        /**
         * Nested rather than inner, so it can be built without an OrgBszjBean instance.
         */
        class NorthCapitalBean {
            var netTurnover: Long = 0L
            var netTurnoverStr: String? = ""
        }

        // 昨日涨跌
        var riseOrFall: RiseOrFallBean? = null
        class RiseOrFallBean {
            // 涨
            var rise: Int = 0
            // 跌
            var fall: Int = 0
        }

        // 昨日涨停收益率
        var prevLimitChg: PrevLimitChgBean? = null
        class PrevLimitChgBean {
            var prevLimitChg: Double = 0.0
            var prevLimitChgStr: String? = ""
        }
    }
