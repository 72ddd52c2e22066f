package com.calnetor.common_chart_v2.data

import com.github.mikephil.charting.data.BubbleEntry

/**
 * A bubble that carries its own text, shown as the bubble's value label.
 */
class BaseBubbleEntry(x: Float, y: Float, size: Float, data: Any?, val label: String?) :
    BubbleEntry(x, y, size, data)
