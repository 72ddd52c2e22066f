/*
 * Shows a card with a risk count and summary plus a trends comment, both taken from the
 * StockDiagnoseDetailViewModel that the hosting context owns. When the base card calls
 * onViewCreated, the layout is bound, the click handlers are wired, and then the view model is
 * fetched and its risksAndTrendsRes is observed. Each update either hides the whole card on null
 * or renders the bean. A tap on the risks area opens a web page and a tap on the trends button
 * opens a trend detail route; both send the view model's current ticker.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockDiagnoseRisksAndTrendsCardLayoutBinding
import com.calnetor.iia.stockmarket.stockdiagnose.model.RisksAndTrendsBean
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.StockDiagnoseDetailViewModel

class RisksAndTrendsCard : BaseStatusCardView {

    private var binding: StockDiagnoseRisksAndTrendsCardLayoutBinding? = null
    private var viewModel: StockDiagnoseDetailViewModel? = null

    constructor(ctx: Context, attr: AttributeSet?) : super(ctx, attr)

    override fun getLayout(): Int = R.layout.stock_diagnose_risks_and_trends_card_layout

    override fun onViewCreated(view: View?) {
        // If stock_cl_container is not found, binding stays null and every binding?. access below
        // does nothing.
        binding = view?.findViewById<View>(R.id.stock_cl_container)?.let { StockDiagnoseRisksAndTrendsCardLayoutBinding.bind(it) }
        // initView runs before initLiveData sets viewModel, but the click lambdas read
        // viewModel?.curTicker only when tapped, so they still pick up the later assignment.
        initView()
        initLiveData()
    }

    override fun destroy() {

    }

    private fun initView() {
        binding?.apply {
            this.stockClDiagnoseRisks.setOnClickListener {
                val uri = Uri.parse("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/stock/diagnosis/risk?ticker=${viewModel?.curTicker}")
                ARouter.getInstance().build(uri).navigation()
            }

            this.stockTvTrendsBtn.setOnClickListener {
                ARouter.getInstance().build("/stockmarket/stock/stockDiagnose/v2/shorttermtrend/detail")
                        .withString("ticker", viewModel?.curTicker)
                        .withInt("tab", 1)
                        .navigation()
            }
        }
    }

    private fun initLiveData() {
        // The provider is keyed by class, so the card gets the same instance the host uses; if the
        // context is not a ViewModelStoreOwner, viewModel stays null and nothing is observed.
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(StockDiagnoseDetailViewModel::class.java)
        }

        if (context is LifecycleOwner) {
            // The observer is tied to the context's lifecycle, not to this view's attachment.
            viewModel?.risksAndTrendsRes?.observe(context as LifecycleOwner) { response ->
                binding?.stockClContainer?.visibility = if (response == null) View.GONE else View.VISIBLE

                response?.let { render(it) }
            }
        }
    }

    private fun render(bean: RisksAndTrendsBean) {
        binding?.apply {
            // A missing risks object counts as 0, which hides the risks block.
            val count = bean.risks?.count ?: 0
            // The if-expression fills the texts before it yields VISIBLE, so a count of 3 shows
            // "3" alongside the performance text.
            this.stockClDiagnoseRisks.visibility = if (count > 0) {
                this.stockTvCount.text = count.toString()
                this.stockTvRisksContent.text = bean.risks?.performance
                View.VISIBLE
            } else View.GONE

            // A null, empty or whitespace-only comment hides the trends block.
            this.stockClTrendsContainer.visibility = if (bean.trends?.commentStr.isNullOrBlank()) View.GONE else {
                this.stockTvTrendsContent.text = bean.trends?.commentStr
                // The second line's width is the pixel width of boldFonts drawn with the trends
                // TextView's paint, so it matches that text at its font size.
                this.stockVLine2.layoutParams.width = obtainBoldFontsWidth(this.stockTvTrendsContent, bean.trends?.boldFonts)
                View.VISIBLE
            }
        }
    }

    private fun obtainBoldFontsWidth(tv: TextView, boldFonts: String?): Int {
        // Null boldFonts gives 0; toInt truncates, so 57.8 px becomes 57.
        return if (boldFonts == null) 0 else tv.paint.measureText(boldFonts).toInt()
    }
}
