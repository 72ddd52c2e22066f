/*
 * Draws two proportional bars for a stock's technical form from the TechnicalFromBean held in
 * StockPreWarningViewModel. On view creation it binds the inner container, then observes
 * technicalFromRes on the context's lifecycle. A null bean or a non-positive sum shows the empty
 * text. Otherwise render sizes each bar by its share of the sum and shows the optional content
 * text.
 */
package com.calnetor.irr.balance.prewarning.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceTechnicalFormViewBinding
import com.calnetor.irr.balance.prewarning.bean.TechnicalFromBean
import com.calnetor.irr.balance.prewarning.page.stock.StockPreWarningViewModel

/**
 * 技术形态
 */
class TechnicalFormView(ctx: Context, attrs: AttributeSet?) : BaseStatusCardView(ctx, attrs) {
    override fun getLayout(): Int {
        return R.layout.balance_technical_form_view
    }

    private var binding: BalanceTechnicalFormViewBinding? = null

    private var viewModel: StockPreWarningViewModel? = null;

    override fun onViewCreated(view: View?) {
        initView(view)
        initLiveData()
    }

    private fun initView(view: View?) {
        // The binding is built from the ll_container child; if that view is absent, the binding
        // stays null and every later binding?. access is skipped.
        binding = view?.findViewById<View>(R.id.ll_container)?.let { BalanceTechnicalFormViewBinding.bind(it) }
    }

    private fun initLiveData() {
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider((context as ViewModelStoreOwner)).get(StockPreWarningViewModel::class.java)
        }

        if (context is LifecycleOwner) {
            viewModel?.technicalFromRes?.observe(context as LifecycleOwner, Observer<TechnicalFromBean?> {
                // Rejecting a non-positive sum here keeps render from dividing by zero or by a
                // negative total.
                if (it == null || it.sum <= 0) {
                    binding?.groupContent?.visibility = View.GONE
                    binding?.tvEmpty?.visibility = View.VISIBLE
                    return@Observer
                }

                render(it)
                binding?.groupContent?.visibility = View.VISIBLE
                binding?.tvEmpty?.visibility = View.GONE
            })
        }
    }

    /**
     * 根据多空比例渲染
     */
    private fun render(bean: TechnicalFromBean) {
        binding?.apply {
            val shortUser: Long = bean.shortCount ?: 0
            val holdUser = bean.holdCount ?: 0

            val shortRate = shortUser / bean.sum.toDouble()
            val holdRate = holdUser / bean.sum.toDouble()

            // measuredWidth is the card's own width, because the binding has no such property.
            // Example: width 330 gives 300; with sum 10, shortCount 3 and holdCount 1, the bars
            // become 90 and 30 px, truncated by toInt.
            val viewWidth = measuredWidth - 30
            // A null count is read as 0, and a zero count hides its bar and the space beside it
            // instead of leaving a zero-width bar.
            if (shortUser == 0L) {
                vSign1.visibility = View.GONE
                space1.visibility = View.GONE
            } else {
                vSign1.layoutParams?.width = (viewWidth * shortRate).toInt()
                vSign1.visibility = View.VISIBLE
                space1.visibility = View.VISIBLE
            }

            if (holdUser == 0L) {
                vSign2.visibility = View.GONE
                space2.visibility = View.GONE
            } else {
                vSign2.layoutParams?.width = (viewWidth * holdRate).toInt()
                vSign2.visibility = View.VISIBLE
                space2.visibility = View.VISIBLE
            }

            tvContent.visibility = if (bean.contentStr.isNullOrBlank()) View.GONE else View.VISIBLE
            if (!bean.contentStr.isNullOrBlank()) tvContent.text = bean.contentStr

            // Layout params are changed in place without setLayoutParams, so a layout pass is
            // requested on the bars to apply the new widths.
            vSign1.requestLayout()
            vSign2.requestLayout()
        }
    }

    override fun destroy() {

    }
}
