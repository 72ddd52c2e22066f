/*
 * Holds short, long and hold counts plus named signals; sum and content text are set later.
 */
package com.calnetor.irr.balance.prewarning.bean

// 信号 / 技术面
data class TechnicalFromBean(
    val shortCount: Long?,
    val longCount: Long?,
    val holdCount: Long?,
    val signalNames: List<Signal>?) {
    data class Signal(
        val signalName: String,
        val signalType: String
    )


    var sum: Double = 0.0
    var contentStr: CharSequence? = null
}
