/*
 * Frame that inflates the chart status layout into itself and has no behavior of its own.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.calnetor.iia.stockmarket.R

class DiagnoseStatusView(context: Context,
        attrs: AttributeSet?): FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.stockmarket_diagonse_chart_status_view, this)
    }

}
