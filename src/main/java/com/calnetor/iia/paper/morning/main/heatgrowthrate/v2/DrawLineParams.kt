/*
 * Bundles the canvas, start and end points, colour and width needed to draw one line.
 */
package com.calnetor.iia.paper.morning.main.heatgrowthrate.v2

import android.graphics.Canvas

data class DrawLineParams(
    var canvas: Canvas,
    var posX: Float, //起始x位置
    var posY: Float, //起始y位置
    var lineEndX: Float, //直线的终点x
    var lineEndY: Float, //直线的终点y
    var color: Int, //直线的颜色
    var lineWidth: Float, //直线的宽度
)
