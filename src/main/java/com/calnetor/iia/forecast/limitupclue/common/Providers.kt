package com.calnetor.iia.forecast.limitupclue.common

import com.calnetor.iia.forecast.RobotForecast
import com.calnetor.iia.forecast.common.Request

/**
 * The limit-up requests' path prefix: the intelligent-watch prefix of the forecast module.
 */
internal fun subPathProvider(): String = RobotForecast.INSTANCE.adventureSubUrl

/**
 * The forecast module's Request, for the close summary and limit-stock ratios the limit-up
 * screens share with the summary page.
 */
internal fun compatibleRequestProvider(): Request = Request()
