/*
 * Fetches fund search results for the model's input and turns them into display rows for a card.
 * start runs the base setup and then requests the list. The fetch runs on the IO dispatcher
 * through a fund service found with ARouter, and each result becomes a FundItemBean with formatted
 * texts and colors. Back on the Main dispatcher, the list is stored in the model and the card is
 * shown, or the card is hidden when nothing came back. A row click opens a web page for the fund's
 * ticker, and the more button switches to search tab 3.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.fund.product

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.irr.gongyong.R
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.fund.common.beans.FundItemBean
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager
import com.calnetor.irr.rrp_api.fund.IFundService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FundProductPresenter(context: Context, requestCls: Class<IRequestManager>) : BaseBoxClickListPresenter<FundItemBean, FundProductView, FundProductModel>(context, requestCls) {

    override fun start(baseFragment: ITypeCastFragment?) {
        super.start(baseFragment)
        requestFundProductList()
    }

    /**
     * The service is resolved on first use. The service and its result are both reached with ?.,
     * so a null at either point leaves the list empty and the card hidden.
     */
    private val fundService by lazy {
        ARouter.getInstance().navigation(IFundService::class.java)
    }

    override fun onVisible() {

    }

    override fun onMoreClicked(v: View?) {
        mFragment?.goToGlobalSearchTab(3)
    }

    override fun onCellClicked(v: View?, obj: FundItemBean, position: Int) {
        // Builds the web URL from the configured base plus the row's ticker as the fundCode query
        // value.
        ARouter.getInstance()
            .build(Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/fund/info?fundCode=" + obj.ticker))
            .navigation()
    }

    private fun requestFundProductList() {
        GlobalScope.launch(Dispatchers.IO) {
            var fundBeanList = mutableListOf<FundItemBean>()
            // Each field falls back to a placeholder when it is null. A tradeDate of exactly 10
            // characters keeps characters 5 to 9 after the label, and any other length shows "净值
            // --". The yield and profit use four digits.
            fundService?.searchFundData(mModel.input)?.run {
                if (isNotEmpty()) {
                    (map { bean ->
                        FundItemBean(
                            bean.fundName ?: "--",
                            bean.fundCode?: "--",
                            bean.fundType?: "--",
                            bean.fundTheme?.firstOrNull(),
                            formatDoubleNum(bean.increaseRecentYear),
                            formatColorInt(bean.increaseRecentYear),
                            formatDoubleNum(bean.latestIncreaseValue),
                            formatColorInt(bean.latestIncreaseValue),
                            bean.latestNetValue.toString(),
                            bean.tradeDate?.let { if (it.length == 10) "净值 ${it.substring(5, 10)}" else "净值 --" }
                                ?: "净值 --",
                            bean.isClassics == true,
                            bean.monetary == true,
                            bean.weeklyYield?.let { NumberFormatUtils.anyNumber2StringWithPercent(it, true, 4) }
                                ?: "--",
                            formatColorInt(bean.weeklyYield),
                            bean.dailyProfit?.let { NumberFormatUtils.number2Round(it, 4) } ?: "--"
                        )
                    }).let {
                        fundBeanList.addAll(it)
                    }
                }
            }

            // The model write and the card visibility change are switched to the main thread,
            // after all mapping is done.
            withContext(Dispatchers.Main) {
                if (fundBeanList.isNullOrEmpty()) {
                    hideCard()
                } else {
                    mModel.fundList = fundBeanList
                    showCard()
                }
            }
        }
    }

    /**
     * A null value gives "--", and any other value goes through the percent formatter with its
     * true flag.
     */
    private fun formatDoubleNum(num: Double?): String = if (num != null) NumberFormatUtils.anyNumber2StringWithPercent(num, true) else "--"

    private fun formatColorInt(num: Double?): Int {
        // Only negative values get color_G3, while zero, positive and null get color_R7. For
        // example, -0.5 gives G3, and 0.0 gives R7.
        val color = if (num != null && num < 0) R.color.color_G3 else R.color.color_R7
        return ContextCompat.getColor(Utils.getContext(), color)
    }
}
