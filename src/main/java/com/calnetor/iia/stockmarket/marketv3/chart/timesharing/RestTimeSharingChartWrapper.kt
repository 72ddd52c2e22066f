/*
 * Drives the time-sharing chart on the rest (non-quote) chart page, where a second "superposed"
 * instrument can be overlaid and its move since previous close is shown beside the chart. Setup
 * runs through init(): the base class builds the chart, then this class wires the landscape
 * button, the superpose button and dialog, and the name observers. The overlay name travels
 * through chartViewModel.timeShareTextData, which is filled either from the transaction-trend
 * industry name or from a stock lookup, and is also set when the superpose dialog closes.
 * chartViewModel must be assigned before init() and before currentLiveData() is read, since both
 * dereference it with !!.
 */
package com.calnetor.iia.stockmarket.marketv3.chart.timesharing

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingChartData
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.chart.ChartViewModel
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel
import com.calnetor.iia.stockmarket.marketv3.superpose.dialog.TimeShareSuperposeDialog
import com.calnetor.irr.rrp_api.servicestock.MarketEnum
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.growingio.android.sdk.autoburry.VdsAgent
import skin.support.widget.SkinCompatTextView

@SuppressLint("SetTextI18n")
open class RestTimeSharingChartWrapper(context: Context) : BaseTimeSharingChartWrapper(context) {

    /**
     * Label and value for the overlay instrument, found in createRootView and updated in
     * setTextComparing.
     */
    private var tvComparingName: SkinCompatTextView? = null
    private var tvComparingValue: SkinCompatTextView? = null
    var btnLandscape: View? = null

    var viewModel: TransactionTrendViewModel? = null

    /**
     * Name of the overlay instrument; null or empty means nothing is overlaid and setTextComparing
     * blanks both labels.
     */
    private var comparingName: String? = null
    private var comparingPrevClosePrice: Double? = null
    private var superposeDialog: TimeShareSuperposeDialog? = null
    var chartViewModel: ChartViewModel? = null

    /**
     * Skin colours are read once, when the object is built, and used for the rise, fall and
     * unchanged cases in setTextComparing.
     */
    val zhangColor = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_zhang")
    val dieColor = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_die")
    val normalColor = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default")

    override fun init() {
        super.init()
        initLandscape()
        initDieJiaViews()
        initLiveData()
    }

    /**
     * Left empty, so this chart shows no quotation header.
     */
    override fun initQuotations(context: Context, view: View) {
    }

    override fun createRootView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.stockmarket_view_rest_time_sharing_chart, this, true)
        tvComparingName = view.findViewById(R.id.tv_comparing_name)
        tvComparingValue = view.findViewById(R.id.tv_comparing_value)
        return view
    }

    /**
     * Left empty, so no average-price text is shown on this chart.
     */
    override fun setTextAveragePrice(bean: TimeSharingBean?) {
    }

    override fun setTextComparing(bean: TimeSharingBean?) {
        bean ?: return
        // Copied into a local so the null and empty check below smart-casts it.
        val comparingName = comparingName
        if (comparingName.isNullOrEmpty()) {
            tvComparingName?.text = ""
            tvComparingValue?.text = ""
            return
        }
        // The previous close is read again from the chart model on every call, so a new overlay's
        // close is picked up without resetting this view.
        comparingPrevClosePrice = chartViewModel?.restTimeSharingChartModel?.comparingPrevClosePrice
        tvComparingName?.text = comparingName + "："
        // 叠加标的相对其昨收价的涨跌幅
        val reachRatio = if (comparingPrevClosePrice == null || comparingPrevClosePrice == 0.0
                || bean.comparingValue == null) {
            null
        } else {
            (bean.comparingValue!!.minus(comparingPrevClosePrice!!)) / comparingPrevClosePrice!!
        }
        if (reachRatio == null) {
            tvComparingValue?.setTextColor(normalColor)
        } else if (reachRatio > 0) {
            tvComparingValue?.setTextColor(zhangColor)
        } else if (reachRatio < 0) {
            tvComparingValue?.setTextColor(dieColor)
        } else {
            tvComparingValue?.setTextColor(normalColor)
        }
        tvComparingValue?.text = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(reachRatio)
    }

    override fun currentLiveData(): MutableLiveData<TimeSharingChartData> {
        // Throws if chartViewModel has not been assigned yet.
        return chartViewModel!!.timeSharingData
    }

    override fun hideLoading() {
        super.hideLoading()
        // The landscape button is shown only once loading has finished; the VdsAgent call reports
        // the visibility change to that tracking SDK.
        btnLandscape?.run {
            visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(this, View.VISIBLE)
        }
    }

    private fun initLandscape() {
        this.btnLandscape = findViewById(R.id.iv_detail_land)
        this.btnLandscape?.setOnClickListener { chartViewModel?.goToLandscape() }
    }

    private fun initDieJiaViews() {
        // Each tap creates the dialog if needed, passes in the current ticker and type, and shows
        // it only if it is not already added; an exception while showing is printed and dropped.
        btnComposition?.setOnClickListener {
            initSuperposeDialog()
            if (superposeDialog?.isAdded != true) {
                if (context is FragmentActivity) {
                    try {
                        superposeDialog?.code = chartViewModel?.ticker ?: ""
                        superposeDialog?.type = chartViewModel?.type ?: ""
                        superposeDialog?.show(
                            (context as FragmentActivity).supportFragmentManager,
                            TimeShareSuperposeDialog::class.java.simpleName
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        if (context is FragmentActivity) {
            // Every change of the overlay name updates the stored name and the button text, which
            // falls back to the default label on null or empty.
            chartViewModel?.timeShareTextData?.observe(context as FragmentActivity) { s ->
                comparingName = s
                if (!s.isNullOrEmpty()) {
                    btnComposition?.text = s
                } else {
                    btnComposition?.text = "叠加"
                }
            }
        }

        // chartViewModel is dereferenced with !!, so it must be set before init().
        val superPairs = superposeService?.getSuperposeInfo(
            chartViewModel!!.ticker,
            chartViewModel!!.type
        )
        // When a stock is overlaid with an industry, the name comes from the industry name in the
        // transaction-trend data, not from a stock lookup.
        if (superPairs != null && chartViewModel?.type == MarketEnum.STOCK.type && superPairs.second == MarketEnum.INDUSTRY.type) {
            if (context is FragmentActivity) {
                viewModel?.transactionTrendLiveData?.observe(context as FragmentActivity) { bean ->
                    chartViewModel?.timeShareTextData?.value = bean.headerData?.industryName
                }
            }
        } else {
            // With no superpose info, nothing is requested and the button keeps its current text.
            superPairs ?: return
            stockService?.getStockInfoByType(superPairs.first, MarketEnum.typeOf(superPairs.second))
                ?.subscribe(object : NextErrorObserver<StockBean>() {

                    // A failed lookup posts null, so the observer above restores the default
                    // label.
                    override fun onError(e: Throwable) {
                        chartViewModel?.timeShareTextData?.postValue(null)
                    }

                    override fun onNext(t: StockBean) {
                        chartViewModel?.timeShareTextData?.postValue(t.name)
                    }
                })
        }
    }

    private fun initSuperposeDialog() {
        // The dialog is created only once and reused; its dismiss callback sets the overlay name
        // and button text, then asks the view model to reload the time-sharing data so the overlay
        // series is refreshed.
        if (superposeDialog == null) {
            superposeDialog = TimeShareSuperposeDialog.newInstance().apply {
                dismissBlock = { _, _, name ->
                    comparingName = name
                    if (!name.isNullOrEmpty()) {
                        btnComposition?.text = name
                    } else {
                        btnComposition?.text = "叠加"
                    }
                    chartViewModel?.requestTimeSharingData()
                }
            }
        }
    }
}
