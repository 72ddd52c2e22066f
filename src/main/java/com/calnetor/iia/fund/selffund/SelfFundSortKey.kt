/*
 * Integer keys 0 to 8 that name the columns a saved-fund list can be sorted by, from the current
 * value through since-founding.
 */
package com.calnetor.iia.fund.selffund

class SelfFundSortKey {
  companion object {
    const val CUR_VALUE = 0
    const val SINCE_ADD = 1
    const val LAST_ONE_WEEK = 2

    const val LAST_1_MONTH = 3
    const val LAST_3_MONTH = 4
    const val LAST_6_MONTH = 5

    const val CUR_YEAR_VALUE = 6
    const val LAST_YEAR_VALUE = 7
    const val BUILD_VALUE = 8
  }
}
