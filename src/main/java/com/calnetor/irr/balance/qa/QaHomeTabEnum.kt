package com.calnetor.irr.balance.qa

/**
 * The tabs of the question centre in page order; tabName is the value of the route's "tab" extra
 * (prime is the name the question centre's web page uses for the first tab).
 */
enum class QaHomeTabEnum(val tabName: String) {
    EXCELLENT("prime"),
    AWARD("award"),
    LATEST("latest");

    companion object {
        /**
         * The page index of the tab named name, -1 for an unknown or missing name.
         */
        fun obtainTabIndexByName(name: String?): Int = values().indexOfFirst { it.tabName == name }
    }
}
