package com.calnetor.iia.forecast.utils

import java.util.Locale

/**
 * A count as the limit-up screens show it: as it is below ten thousand, else in 万 with one
 * decimal (12345 gives "1.2万").
 */
fun Int.formatNumber(): String =
    if (this < 10000) toString() else String.format(Locale.CHINA, "%.1f万", this / 10000.0)
