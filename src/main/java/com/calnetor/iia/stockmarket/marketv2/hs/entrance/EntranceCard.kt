/*
 * Shows a card of shortcut entries on the market screen, and each tapped view opens another screen
 * through a router path or a direct intent. A dot indicator on one entry follows a LiveData flag
 * from MarketHsViewModel. Tapping that entry hides the dot and asks the view model to record the
 * click. The view model is looked up only when the hosting context is a ViewModelStoreOwner, and
 * the dot tracks the flag only if that context is also a LifecycleOwner.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.entrance

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv2.hs.MarketHsViewModel
import com.calnetor.iia.stockmarket.marketv2.moneyflow.MarketMoneyFlowActivity

class EntranceCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {

    /**
     * Dot indicator next to one entry, filled with the oval drawable built in onViewCreated.
     */
    private var ivRemind: ImageView? = null
    /**
     * Stays null when the context is not a ViewModelStoreOwner; the click then still navigates and
     * hides the dot but records nothing.
     */
    private var viewModel: MarketHsViewModel? = null

    override fun onViewCreated(view: View) {
        // The same pixel size is used for width and height, so the oval is drawn as a circle.
        val dp6 = ScreenUtils.dp2px(6f)
        val drawable = ShapeUtils.createOvalShape(
            ContextCompat.getColor(context, R.color.color_R7),
            dp6,
            dp6
        )
        ivRemind = findViewById(R.id.iv_remind)
        ivRemind?.setImageDrawable(drawable)

        val viewModelStoreOwner = context
        if (viewModelStoreOwner is ViewModelStoreOwner) {
            // Because the provider is keyed on the context's store, this card gets the same
            // MarketHsViewModel instance as anything else using that store.
            viewModel = ViewModelProvider(viewModelStoreOwner).get(MarketHsViewModel::class.java)
            if (viewModelStoreOwner is LifecycleOwner) {
                viewModel?.topOrgRemindResource?.observe(viewModelStoreOwner) {
                    // Comparing with true treats a null flag as false, so the dot is hidden until
                    // the flag is explicitly true.
                    ivRemind?.visibility = if (true == it) VISIBLE else GONE
                }
            }
        }

        findViewById<View>(R.id.tv_similar_kline)?.let { tvSimilarKline ->
            RxJavaUtils.viewClick(tvSimilarKline) {
                ARouter.getInstance().build("/stock/similarkline/search").navigation()
            }
        }
        findViewById<View>(R.id.tv_distribution)?.let { tvDistribution ->
            RxJavaUtils.viewClick(tvDistribution) {
                ARouter.getInstance().build("/market/clip/distribution").navigation()
            }
        }
        findViewById<View>(R.id.tv_fund_flow)?.let { tvFundFlow ->
            RxJavaUtils.viewClick(tvFundFlow) {
                context.startActivity(Intent(context, MarketMoneyFlowActivity::class.java))
            }
        }
        findViewById<View>(R.id.tv_kcb)?.let { tvKcb ->
            RxJavaUtils.viewClick(tvKcb) {
                ARouter.getInstance().build("/rrporg/home").navigation()
                // The dot is hidden immediately rather than waiting for the LiveData to change
                // after recordClickRemind.
                ivRemind?.visibility = GONE
                viewModel?.recordClickRemind()
            }
        }
        findViewById<View>(R.id.tv_calendar)?.let { tvCalendar ->
            RxJavaUtils.viewClick(tvCalendar) {
                ARouter.getInstance().build("/rrphome/search/function_calendar").navigation()
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.stockmarket_market_v2_hs_entrance
    }

    /**
     * No cleanup is needed here, because the observer is bound to the owner's lifecycle and is
     * removed when the owner is destroyed.
     */
    override fun destroy() {
    }
}
