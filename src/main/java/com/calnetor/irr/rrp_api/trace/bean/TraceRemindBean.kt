package com.calnetor.irr.rrp_api.trace.bean

/**
 * 黄点红点提示
 */
data class TraceRemindBean(
        /**
         * 余点数，用于红点数字显示
         */
        val count: Int?,

        /**
         * true：显示红点，false：不显示
         */
        val update: Boolean?
)
