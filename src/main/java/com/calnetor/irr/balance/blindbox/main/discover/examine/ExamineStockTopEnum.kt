package com.calnetor.irr.balance.blindbox.main.discover.examine

/**
 * The two top lists of the examine page; the name is the type the server is asked for: the
 * positive demon stocks (INCREASE) and the day's highest-amplitude stocks (AMPLITUDE).
 */
enum class ExamineStockTopEnum {
    INCREASE,
    AMPLITUDE
}
