/*
 * A card that shows one market index's name, latest price and its change percentages over several
 * periods, each colored by the sign-dependent color that MagicLampUtils picks for its own change
 * value. Once the layout under cl_content is bound, it gets the MagicLampViewModel shared through
 * the hosting context and re-renders whenever indexIncreaseResource emits. Tapping the name opens
 * the index detail route for whichever tab is current in tabResource.
 */
package com.calnetor.iia.stockmarket.foresight.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketIndexIncreaseLayoutBinding
import com.calnetor.iia.stockmarket.foresight.common.bean.IndexIncreaseBean
import com.calnetor.iia.stockmarket.foresight.main.MagicLampUtils
import com.calnetor.iia.stockmarket.foresight.main.MagicLampViewModel

class IndexIncreaseCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {
    /**
     * Stays null unless the context is a ViewModelStoreOwner; every use is null-safe, so the card
     * then shows nothing and ignores clicks.
     */
    private var viewModel: MagicLampViewModel? = null
    private var binding: StockmarketIndexIncreaseLayoutBinding? = null

    override fun getLayout(): Int {
        return R.layout.stockmarket_index_increase_layout
    }


    override fun onViewCreated(parent: View?) {
        // Binding and observers are set up only when cl_content is found; otherwise the card stays
        // unbound and never reacts to data.
        val container = parent?.findViewById<View>(R.id.cl_content)
        container?.let {
            binding = StockmarketIndexIncreaseLayoutBinding.bind(it)
            // Calling initView before initLiveData works because the click listener reads
            // viewModel only when tapped, not when it is attached.
            initView()
            initLiveData()
        }
    }

    private fun initView() {
        binding?.tvStockName?.setOnClickListener {
            // The secId is taken from tabResource at click time rather than from the rendered
            // bean, so navigation follows the currently selected tab; nothing happens while that
            // value is null.
            viewModel?.tabResource?.value?.let { info ->
                ARouter.getInstance().build("/stock/index/detail")
                        .withString("secId", info.secId)
                        .navigation()
            }
        }
    }

    private fun initLiveData() {
        if (context is ViewModelStoreOwner) {
            // Asking the context's ViewModelStore returns the instance the host and sibling cards
            // also use, so data loaded elsewhere reaches this card.
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(MagicLampViewModel::class.java)
        }
        if (context is LifecycleOwner) {
            viewModel?.indexIncreaseResource?.observe(context as LifecycleOwner) {
                // Null emissions are skipped, leaving the previously rendered values on screen.
                it?.let {
                    render(it)
                }
            }
        }
    }

    private fun render(bean: IndexIncreaseBean) {
        binding?.apply {
            // Only the name has a "--" fallback; the other strings are shown exactly as the bean
            // carries them.
            tvStockName.text = bean.indexName ?: "--"
            tvLastPrice.text = bean.lastPriceStr
            // The price reuses the daily chgPct color, so price and daily change always appear in
            // the same color.
            tvLastPrice.setTextColor(ContextCompat.getColor(Utils.getContext(), MagicLampUtils.getColorByChgPct(bean.chgPct)))
            tvChgPct.text = bean.chgPctStr
            tvChgPct.setTextColor(ContextCompat.getColor(Utils.getContext(), MagicLampUtils.getColorByChgPct(bean.chgPct)))
            tvChgPctW.text = bean.chgPctWStr
            tvChgPctW.setTextColor(ContextCompat.getColor(Utils.getContext(), MagicLampUtils.getColorByChgPct(bean.chgPctW)))
            tvChgPctM.text = bean.chgPctMStr
            tvChgPctM.setTextColor(ContextCompat.getColor(Utils.getContext(), MagicLampUtils.getColorByChgPct(bean.chgPctM)))
            tvChgPctQ.text = bean.chgPctQStr
            tvChgPctQ.setTextColor(ContextCompat.getColor(Utils.getContext(), MagicLampUtils.getColorByChgPct(bean.chgPctQ)))
            tvChgPctY.text = bean.chgPctYStr
            tvChgPctY.setTextColor(ContextCompat.getColor(Utils.getContext(), MagicLampUtils.getColorByChgPct(bean.chgPctY)))
        }

    }

    override fun destroy() {

    }
}
