/*
 * Inflates a set of entry buttons into this FrameLayout and wires each one to open a different
 * screen through ARouter when clicked. The listeners share no state: each builds its own route,
 * adding an int tab, a string id or a full web URI where that screen needs one.
 */
package com.calnetor.iia.stockmarket.foresight.common.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.stockmarket.databinding.StockmarketForesightEnterViewBinding

class ForesightEnterView constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * attachToParent is true, so the inflated layout becomes a child of this view as soon as it is
     * constructed.
     */
    private val binding =
        StockmarketForesightEnterViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.btnMagicStock.setOnClickListener {
            ARouter.getInstance().build("/box/main")
                .withInt("tab", 1).navigation()
        }

        binding.btnIndustry.setOnClickListener {
            ARouter.getInstance().build("/rotation/industry/main").navigation()
        }

        binding.btnLimitUp.setOnClickListener {
            ARouter.getInstance().build("/mall/goods/detail/tools")
                .withString("id", "3").navigation()
        }

        binding.btnWatchMarket.setOnClickListener {
            ARouter.getInstance().build("/robotforecast/main").navigation()
        }

        binding.btnGoodMsg.setOnClickListener {
            // Unlike the other buttons, the target is a URI built from the configured web base
            // URL, read when the click happens rather than when the view is created.
            val uri =
                Uri.parse("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/mall/goods/detail/column?columnId=109")
            ARouter.getInstance().build(uri).navigation()
        }
    }
}
