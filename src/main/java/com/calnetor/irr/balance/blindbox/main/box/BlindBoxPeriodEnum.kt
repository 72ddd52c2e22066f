package com.calnetor.irr.balance.blindbox.main.box

/**
 * The period the blind box page ranks over, one per tab in tab order; the lower-case name is the
 * period the server is asked for, transName the word the page shows ("近一周").
 */
enum class BlindBoxPeriodEnum(val transName: String) {
    WEEK("周"),
    MONTH("月"),
    QUARTER("季"),
    YEAR("年")
}
