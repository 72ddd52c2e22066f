/*
 * A coupon-specific status view that supplies its own content layout, paints the created view with
 * color_W1, and swaps in coupon wording for the empty state.
 */
package com.calnetor.irr.balance.coupon.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.irr.balance.R

class CouponStatusView : StatusView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int)
            : super(context, attributes, defStyleAttr)

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        view?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_W1))
    }

    override fun getContentLayoutRes() = R.layout.balance_coupon_status_view

    override fun onNoDataFail() {
        super.onNoDataFail()
        // This is set after super.onNoDataFail() so it replaces any text the base class put there.
        mTvContent.text = "假如有一张优惠券在眼前\n一定要好好珍惜哦"
    }

}
