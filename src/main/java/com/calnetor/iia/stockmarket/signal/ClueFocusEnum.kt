package com.calnetor.iia.stockmarket.signal

/**
 * The intraday clue types of the clue focus screen and the HS clue card. sct and bt are a pushed
 * message's signal class and type ("sct-bt" is the key of the latest-message request: "4-5", "4-1",
 * "3-1"); signalType is the value the message list request filters on (f), sct * 10 + bt.
 * Declaration order is the focus screen's tab order.
 */
enum class ClueFocusEnum(val intro: String, val sct: Int, val bt: Int) {
    AUCTION_TRADING("竞价异动", 4, 5),
    FAST_UP("快速拉升", 4, 1),
    MAIN_LARGE_ORDER_PURCHASE("主力大单", 3, 1);

    val signalType: Int
        get() = sct * 10 + bt
}
