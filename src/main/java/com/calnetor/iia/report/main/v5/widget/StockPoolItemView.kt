/*
 * A list item card that shows one stock pool entry: name, ticker, entry price, entry date and
 * highest return. The color of the return text is chosen by ReportUtils from highestRet. Views are
 * looked up in onViewCreated and must exist before bindData fills them and attaches a click that
 * opens the stock detail route.
 */
package com.calnetor.iia.report.main.v5.widget

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.report.R
import com.calnetor.iia.report.main.v5.ReportUtils
import com.calnetor.iia.report.main.v5.bean.StockPoolBean

class StockPoolItemView(ctx: Context): BaseStatusCardView(ctx) {

    private var root: View? = null
    private var tvStockName: AppCompatTextView? = null
    private var tvStockCode: AppCompatTextView? = null
    private var tvStockPrice: AppCompatTextView? = null
    private var tvStockDate: AppCompatTextView? = null
    private var tvStockChg: AppCompatTextView? = null

    override fun getLayout(): Int {
        return R.layout.report_item_stock_pool
    }

    override fun onViewCreated(view: View?) {
        root = view?.findViewById(R.id.cl_container)
        tvStockName = view?.findViewById(R.id.tv_stock_name)
        tvStockCode = view?.findViewById(R.id.tv_stock_code)
        tvStockPrice = view?.findViewById(R.id.tv_stock_price)
        tvStockDate = view?.findViewById(R.id.tv_stock_date)
        tvStockChg = view?.findViewById(R.id.tv_stock_chg)
    }

    /**
     * A null bean or any null field is shown as "--". The color is still computed, with a null
     * highestRet, in that case.
     */
    fun bindData(bean: StockPoolBean?) {
        tvStockName?.text = bean?.shortName ?: "--"
        tvStockCode?.text = bean?.tickerSymbol ?: "--"
        tvStockPrice?.text = bean?.inPriceStr ?: "--"
        tvStockDate?.text = bean?.inDateStr ?: "--"
        tvStockChg?.text = bean?.highestRetStr ?: "--"
        tvStockChg?.setTextColor(
            ContextCompat.getColor(Utils.getContext(), ReportUtils.getColorByChgPct(bean?.highestRet))
        )
        // The listener is replaced on every bind, so a reused item navigates with the bean it was
        // last bound to.
        root?.setOnClickListener {
            // masked tickers ("***") are not clickable
            if (bean?.tickerSymbol?.contains("***") == false) {
                // Reached only when tickerSymbol is non-null and unmasked, because a null bean or
                // ticker makes the comparison null, which is not equal to false.
                ARouter.getInstance().build("/stock/detail")
                    .withString("ticker", bean.tickerSymbol)
                    .navigation()
            }
        }
    }

    /**
     * The item holds no bus registration, so there is nothing to release.
     */
    override fun destroy() {}
}
