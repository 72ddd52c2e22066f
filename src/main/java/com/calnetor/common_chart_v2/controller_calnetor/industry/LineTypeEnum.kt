package com.calnetor.common_chart_v2.controller_calnetor.industry

/**
 * Which value of the industry rotation points a line shows: FIRST the line value, SECOND the bar
 * value.
 */
enum class LineTypeEnum {
    FIRST,
    SECOND
}
