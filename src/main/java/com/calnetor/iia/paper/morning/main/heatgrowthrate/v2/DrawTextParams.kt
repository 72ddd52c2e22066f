/*
 * Bundles the canvas, text, start position, colour and bold flag needed to draw one piece of text.
 */
package com.calnetor.iia.paper.morning.main.heatgrowthrate.v2

import android.graphics.Canvas

data class DrawTextParams(
    var canvas: Canvas,
    var text: String,
    var posX: Float, //起始x位置
    var posY: Float, //起始y位置
    var color: Int, //文字颜色
    var isBold: Boolean //是否加粗
)
