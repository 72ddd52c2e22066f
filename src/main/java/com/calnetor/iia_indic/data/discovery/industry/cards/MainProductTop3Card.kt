/*
 * Shows up to three main products, each with its change type, change percentage and related
 * stocks, from IndustryViewModel's mainProductTop3Resource. Each emission hides the whole
 * container for a null or empty list. Otherwise it fills three fixed layout slots from list
 * positions 0 to 2, and a slot with no entry is hidden. A product title opens a web page keyed by
 * its indicId, and each stock name opens a stock detail page keyed by its ticker.
 */
package com.calnetor.iia_indic.data.discovery.industry.cards

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia_indic.R
import com.calnetor.iia_indic.common.beans.MainProductBean
import com.calnetor.iia_indic.data.discovery.industry.IndustryViewModel
import com.google.android.flexbox.FlexboxLayout

/**
 * 主要产品上涨/下跌TOP3
 */
class MainProductTop3Card: BaseStatusCardView {

    /**
     * Fetched once from the host context, as in initData; the null check stops repeat observer
     * registration.
     */
    private var viewModel: IndustryViewModel? = null
    private var container: View? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayout(): Int {
        return R.layout.indic_main_product_top_3_card_layout
    }

    override fun onViewCreated(view: View?) {
        container = view?.findViewById(R.id.ll_container)
        initData()
    }

    private fun initData() {
        if (viewModel == null && context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider((context as ViewModelStoreOwner)).get(IndustryViewModel::class.java)
            if (context is LifecycleOwner) {
                viewModel?.mainProductTop3Resource?.observe(context as LifecycleOwner, Observer { list ->
                    if (list.isNullOrEmpty()) {
                        container?.isVisible = false
                    } else {
                        container?.isVisible = true
                        // getOrNull leaves missing positions null, so a two-item list hides slot
                        // 3; entries past the third are ignored.
                        val first = list.getOrNull(0)
                        val second = list.getOrNull(1)
                        val third = list.getOrNull(2)
                        // The slot views are looked up through rootView for every emission and
                        // handed to setItemProductView one slot at a time.
                        rootView?.apply {

                            setItemProductView(first, findViewById(R.id.ll_product_1), findViewById(R.id.tv_product_1), findViewById(R.id.tv_chgType_1), findViewById(R.id.tv_chgPct_1), findViewById(R.id.fl_container_1))
                            setItemProductView(second, findViewById(R.id.ll_product_2), findViewById(R.id.tv_product_2), findViewById(R.id.tv_chgType_2), findViewById(R.id.tv_chgPct_2), findViewById(R.id.fl_container_2))
                            setItemProductView(third, findViewById(R.id.ll_product_3), findViewById(R.id.tv_product_3), findViewById(R.id.tv_chgType_3), findViewById(R.id.tv_chgPct_3), findViewById(R.id.fl_container_3))
                        }
                    }
                })
            }
        }
    }

    /**
     * Fills one slot from productInfo, or hides the slot when productInfo is null.
     */
    private fun setItemProductView(productInfo: MainProductBean?, containerView: View?, titleView: TextView?, chgTypeView: TextView?, chgPctView: TextView?, flexboxLayout: FlexboxLayout?) {
        productInfo?.apply {
            // The slot is shown again explicitly, because an earlier emission may have hidden it.
            containerView?.isVisible  = true
            titleView?.text = productName
            chgTypeView?.text = chgType
            chgPctView?.text = chgStr
            chgPctView?.setTextColor(chgColor)

            titleView?.setOnClickListener {
                // The URL is reactWebBaseUrl plus "/slotindic/" plus indicId; for indicId 42 it
                // ends in "/slotindic/42". It is parsed as a Uri for ARouter.
                val url = "${CommonConfig.INSTANCE.reactWebBaseUrl}/slotindic/$indicId"
                ARouter.getInstance().build(Uri.parse(url)).navigation()
            }

            flexboxLayout?.apply {
                // Clearing first stops repeated emissions from appending the same stock labels
                // again.
                removeAllViews()
                stockList.forEach {
                    // Each stock becomes a wrap-content TextView with margins of 7dp top, 2dp
                    // bottom and 15dp right, so the flexbox lays the names out as wrapping chips.
                    val stockTextView = TextView(this@MainProductTop3Card.context)
                    val params = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
                    params.topMargin = ScreenUtils.dp2px(7f)
                    params.bottomMargin = ScreenUtils.dp2px(2f)
                    params.rightMargin = ScreenUtils.dp2px(15f)

                    stockTextView.layoutParams = params
                    // Stocks with userStock set use color_R7; all others use color_B13.
                    stockTextView.setTextColor(if (it.userStock) ContextCompat.getColor(Utils.getContext(), R.color.color_R7) else ContextCompat.getColor(Utils.getContext(), R.color.color_B13))
                    stockTextView.text = it.secShortName
                    // The ticker is copied into a local first, because inside the click listener
                    // `it` is the clicked View, not the stock.
                    val tickerSymbol = it.ticker
                    stockTextView.setOnClickListener {
                        // An empty ticker leaves the click with no effect.
                        if (tickerSymbol.isNotEmpty()) {
                            ARouter.getInstance().build("/stock/detail")
                                .withString("ticker", tickerSymbol)
                                .navigation()
                        }
                    }
                    addView(stockTextView)
                }
            }
        } ?: run {
            // This runs only when productInfo is null, hiding a slot that has no product.
            containerView?.isVisible = false
        }
    }

    /**
     * No cleanup is done here; the observer added in initData is not removed by this card.
     */
    override fun destroy() {

    }
}
