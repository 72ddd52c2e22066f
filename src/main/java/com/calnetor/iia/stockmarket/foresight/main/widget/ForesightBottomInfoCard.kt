/*
 * Shows the current tab's index name and two intro lines, plus buttons that open other screens
 * through ARouter. The view model comes from the hosting context, so this card sees the same
 * tabResource as any other view using that owner. Each emission rewrites the texts. Listeners are
 * attached only after the layout is bound.
 */
package com.calnetor.iia.stockmarket.foresight.main.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketForesightBottomInfoCardBinding
import com.calnetor.iia.stockmarket.foresight.common.utils.IndexForesightHelper
import com.calnetor.iia.stockmarket.foresight.main.MagicLampViewModel

class ForesightBottomInfoCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {

    /**
     * Stays null when the context is not a ViewModelStoreOwner, which turns the observer and the
     * name click into no-ops.
     */
    private var viewModel: MagicLampViewModel? = null
    private var binding: StockmarketForesightBottomInfoCardBinding? = null

    override fun getLayout(): Int {
        return R.layout.stockmarket_foresight_bottom_info_card
    }

    override fun onViewCreated(rootView: View?) {
        val activityContext = context
        // The null check keeps a repeated onViewCreated from adding a second observer to the same
        // LiveData.
        if (viewModel == null && activityContext is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(activityContext).get(MagicLampViewModel::class.java)
            if (activityContext is LifecycleOwner) {
                viewModel?.tabResource?.observe(activityContext) { params ->
                    if (params != null) {
                        binding?.tvIndexName?.text = params.secName
                        // The map is keyed by the params object itself. A missing entry or short
                        // list falls back to "--"; for example, a one-item list shows that item
                        // first and "--" second.
                        IndexForesightHelper.INDEX_INTRO_MAP[params].let { intros ->
                            binding?.tvIndexIntro1?.text = intros?.getOrNull(0) ?: "--"
                            binding?.tvIndexIntro2?.text = intros?.getOrNull(1) ?: "--"
                        }
                    }
                }
            }
        }
        rootView?.findViewById<View>(R.id.ll_container)?.let {
            binding = StockmarketForesightBottomInfoCardBinding.bind(it)
        }
        // Runs after binding is assigned because every listener is attached through it; without
        // ll_container no listener is set.
        initView()
    }

    override fun destroy() {

    }

    private fun initView() {
        binding?.tvIndexName?.setOnClickListener {
            // Reads the tab value at click time, so the route carries the secId of whichever tab
            // is current then; with no value the click does nothing.
            viewModel?.tabResource?.value?.let { params ->
                ARouter.getInstance()
                    .build("/stock/index/detail")
                    .withString("secId", params.secId)
                    .navigation()
            }
        }
        binding?.btnSearch?.setOnClickListener {
            ARouter.getInstance()
                .build("/stockmarket/stock/search")
                .navigation()
        }
        binding?.btnIndustry?.setOnClickListener {
            ARouter.getInstance()
                .build("/rotation/industry/main")
                .navigation()
        }
        binding?.btnLimitUp?.setOnClickListener {
            ARouter.getInstance()
                .build("/mall/goods/detail/tools")
                .withString("id", "3")
                .navigation()
        }
        binding?.btnWatchMarket?.setOnClickListener {
            ARouter.getInstance()
                .build("/robotforecast/main")
                .navigation()
        }
        binding?.btnGoodMsg?.setOnClickListener {
            val uri = Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/mall/goods/detail/column?columnId=109")
            ARouter.getInstance()
                .build(uri)
                .navigation()
        }
    }

}
