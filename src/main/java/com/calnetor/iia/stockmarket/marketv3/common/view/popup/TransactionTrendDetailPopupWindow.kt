/*
 * Shows a full-screen popup with a dimmed backdrop that hosts a DetailContentView and closes when
 * its outside area is tapped. The constructor sets up the window, inflates the layout, installs it
 * as contentView and then looks up the outside and content views. setData hands data straight to
 * the content view that init found.
 */
package com.calnetor.iia.stockmarket.marketv3.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.calnetor.common_view.widget.popup.PositionFixPopupWindow
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.common.view.popup.content.DetailContentView
import com.growingio.android.sdk.autoburry.VdsAgent

class TransactionTrendDetailPopupWindow(context: Context) : PositionFixPopupWindow(context) {

    private var detailContentView: DetailContentView? = null

    init {
        this.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.color_40Black))
            isFocusable = true
            // The window fills the screen, so closing rests on the view_outside click handler
            // below and not on outside touches.
            isOutsideTouchable = false
            animationStyle = R.style.popupAnimation
        }

        val view = LayoutInflater.from(context).inflate(R.layout.stockmarket_popup_transaction_trend_detail, null)
        contentView = view

        val viewOutside = view.findViewById<View>(R.id.view_outside)
        detailContentView = view.findViewById(R.id.content)
        // Each tap is passed to VdsAgent before the popup is dismissed.
        viewOutside.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            dismiss()
        }
    }

    /**
     * A null bean is forwarded as is, and nothing happens if R.id.content was not found in the
     * layout.
     */
    fun setData(dataBean: DetailContentView.DataBean?) {
        detailContentView?.setData(dataBean)
    }
}
