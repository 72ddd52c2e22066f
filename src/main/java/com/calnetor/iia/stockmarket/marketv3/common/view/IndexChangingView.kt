/*
 * Shows an index quote as three texts (level, change, change percent) in one color, and briefly
 * fades a background view between two colors when the change value differs from the previous
 * call's while the status matches one of two literals. setData is the only entry point, and
 * preChange carries state between successive calls. A null bean resets everything to dashes and a
 * transparent background.
 */
package com.calnetor.iia.stockmarket.marketv3.common.view

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.stockmarket.R

class IndexChangingView : FrameLayout {

    /**
     * Child views bound from the inflated layout; all three constructors repeat identical binding,
     * so a layout change must be mirrored in each.
     */
    private val tvIndex: TextView
    private val tvChange: TextView
    private val tvChangePct: TextView
    private val vBackground: View
    private var colorAnimator: ObjectAnimator? = null
    /**
     * Last non-null change passed to setData; a new bean flashes only when its change differs from
     * this, so repeated identical quotes do not flash.
     */
    private var preChange = ""

    constructor(context: Context) : super(context) {
        val view = inflate(getContext(), R.layout.stockmarket_view_index_changing, this)
        tvIndex = view.findViewById(R.id.tv_index)
        tvChange = view.findViewById(R.id.tv_change)
        tvChangePct = view.findViewById(R.id.tv_change_pct)
        vBackground = view.findViewById(R.id.v_background)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = inflate(getContext(), R.layout.stockmarket_view_index_changing, this)
        tvIndex = view.findViewById(R.id.tv_index)
        tvChange = view.findViewById(R.id.tv_change)
        tvChangePct = view.findViewById(R.id.tv_change_pct)
        vBackground = view.findViewById(R.id.v_background)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view =  inflate(getContext(), R.layout.stockmarket_view_index_changing, this)
        tvIndex = view.findViewById(R.id.tv_index)
        tvChange = view.findViewById(R.id.tv_change)
        tvChangePct = view.findViewById(R.id.tv_change_pct)
        vBackground = view.findViewById(R.id.v_background)
    }

    fun setData(bean: DataBean?) {
        if (bean == null) {
            val deColor = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default")
            tvIndex.text = "--"
            tvChange.text = "--"
            tvChangePct.text = "--"
            tvIndex.setTextColor(deColor)
            tvChange.setTextColor(deColor)
            tvChangePct.setTextColor(deColor)
            // Clearing this means the first quote after a reset flashes if its status qualifies,
            // since any non-empty change differs from the empty string.
            preChange = ""
            colorAnimator?.cancel()
            vBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }else{
            // Text is assigned only when it differs, skipping redundant updates on every refresh.
            if (tvIndex.text != bean.index) {
                tvIndex.text = bean.index
            }
            if (tvChange.text != bean.change) {
                tvChange.text = bean.change
            }
            if (tvChangePct.text != bean.changePct) {
                tvChangePct.text = bean.changePct
            }
            tvIndex.setTextColor(bean.color)
            tvChange.setTextColor(bean.color)
            tvChangePct.setTextColor(bean.color)

            // Example: preChange "+1.20", new change "+1.35" and a matching status start the
            // flash; "+1.20" again, or any other status, cancels a running flash and clears the
            // background.
            if (bean.change != preChange && bean.status != null && (bean.status == "交易中" || bean.status == "收盘竞价")) {
                // Posting defers the start until the view's queued work runs; the new animator
                // replaces the reference that the cancel branches use.
                vBackground.post {
                    startBackgroundAnimator(bean.defaultBackgroundColor, bean.backgroundColor)
                }
            } else {
                colorAnimator?.cancel()
                vBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            }
            // A null change leaves preChange as it was.
            bean.change?.let {
                preChange = bean.change!!
            }
        }
    }

    private fun startBackgroundAnimator(defaultBackgroundColor: Int, backgroundColor: Int) {
        colorAnimator = ObjectAnimator.ofInt(vBackground, "backgroundColor", defaultBackgroundColor, backgroundColor)
        colorAnimator?.run {
            // Runs once over 500 ms; ArgbEvaluator interpolates each color channel separately,
            // whereas plain int interpolation of packed colors would pass through unrelated hues.
            duration = 500L
            setEvaluator(ArgbEvaluator())
            repeatMode = ValueAnimator.RESTART
            start()
        }
    }

    data class DataBean(
        var ticker: String? = null,
        var name: String? = null,
        var index: String? = null,
        var change: String? = null,
        var changePct: String? = null,
        var status: String? = null,
        var color: Int = 0,
        var defaultBackgroundColor: Int = 0,
        var backgroundColor: Int = 0
    )
}
