/*
 * Holds a light flag and a slump probability, plus a mutable string form of that probability.
 */
package com.calnetor.iia.stockmarket.foresight.common.bean

data class CrashWarningBean(
        val light: Boolean?,
        val slumpProb: Double?,
        var slumpProbStr: String?
)
