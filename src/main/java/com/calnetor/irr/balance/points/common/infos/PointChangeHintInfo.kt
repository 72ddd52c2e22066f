/*
 * Mutable holder for a hint's texts, hintDraw value and cancel-button flag, shown by default.
 */
package com.calnetor.irr.balance.points.common.infos

data class PointChangeHintInfo(
        var title: String,
        var content: String,
        var okBtnText: String,
        var hintDraw: Int,
        var showCancelBtn: Boolean = true)
