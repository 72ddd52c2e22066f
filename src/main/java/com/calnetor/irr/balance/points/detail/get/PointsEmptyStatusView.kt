/*
 * A StatusView whose refresh button is relabelled and made visible when there is no data, so that
 * the button serves as a call to action.
 */
package com.calnetor.irr.balance.points.detail.get

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.calnetor.iia.module_common.view.statusview.StatusView

class PointsEmptyStatusView(ctx: Context, attrs: AttributeSet?) : StatusView(ctx, attrs) {

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // Set after super so this label replaces any label set there.
        mTvBtnRefresh?.text = "赚取积分"
    }

    override fun onNoDataFail() {
        super.onNoDataFail()
        mTvBtnRefresh?.let {
            it.visibility = VISIBLE
        }
    }
}
