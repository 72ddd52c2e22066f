/*
 * Shows a stock's intraday time-sharing chart, with header lines for the latest price, an overlaid
 * comparison instrument, and volume or turnover, on top of BaseTimeSharingChartWrapper. init wires
 * up the landscape button, the overlay button and its dialog, and a fling gesture that pages
 * through the v4ViewModel. The view models are public vars assigned from outside, and
 * chartViewModel is dereferenced with !!, so it must be set before init runs. comparingName is
 * shared state: the timeShareTextData observer and the dialog's dismissBlock write it, and
 * setTextComparing reads it to decide whether the comparison line is shown.
 */
package com.calnetor.iia.stockmarket.marketv3.chart.timesharing

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingChartData
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.chart.ChartViewModel
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel
import com.calnetor.iia.stockmarket.marketv3.common.wrapper.KLineSubChartEnum
import com.calnetor.iia.stockmarket.marketv3.stock.level2.Level2ViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.wrapper.quotations.QuotationsRvWrapper
import com.calnetor.iia.stockmarket.marketv3.superpose.dialog.TimeShareSuperposeDialog
import com.calnetor.iia.stockmarket.marketv4.StockDetailV4ViewModel
import com.calnetor.irr.rrp_api.servicestock.MarketEnum
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import skin.support.widget.SkinCompatTextView

class StockTimeSharingChartWrapper(context: Context): BaseTimeSharingChartWrapper(context) {

    /**
     * Supplies the ticker, type, chart data, overlay name data and chart model; currentLiveData
     * and initDieJiaViews throw if this is still null.
     */
    var chartViewModel : ChartViewModel? = null

    var v4ViewModel: StockDetailV4ViewModel? = null

    /**
     * Read once, when initQuotations hands it to the quotations wrapper, so a later assignment
     * does not reach that wrapper.
     */
    var level2ViewModel: Level2ViewModel? = null

    /**
     * Created on the first overlay tap and then reused, so its dismissBlock and viewModel are
     * bound only once.
     */
    private var superposeDialog: TimeShareSuperposeDialog? = null

    var btnLandscape: View? = null

    // viewModel and liveData
    var viewModel: TransactionTrendViewModel? = null

    private var tvComparingName: SkinCompatTextView? = null
    private var tvComparingValue: SkinCompatTextView? = null

    /**
     * Name of the overlaid instrument; null or empty means no overlay, and setTextComparing then
     * blanks the comparison views.
     */
    private var comparingName : String? = null
    private var comparingPrevClosePrice : Double? = null
    /**
     * These three colors are resolved once, when the wrapper is constructed, whereas
     * setTimeSharingView looks its colors up again on every call.
     */
    private val zhangColor: Int = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_zhang")
    private val dieColor: Int = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_die")
    private val normalColor: Int = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default")


    /**
     * The steps after super.init reach views and controllers from the base class through safe
     * calls, so a missing one is skipped rather than failing.
     */
    override fun init() {
        super.init()
        initLandscape()
        initDieJiaViews()
        initLiveData()
        initChartTouch()
    }

    override fun createRootView(context: Context): View {
        return LayoutInflater.from(context)
                .inflate(R.layout.stockmarket_view_stock_time_sharing_chart, this, true)
    }

    /**
     * Throws NullPointerException when chartViewModel has not been assigned.
     */
    override fun currentLiveData(): MutableLiveData<TimeSharingChartData> {
        return chartViewModel!!.timeSharingData
    }



    private fun initLandscape() {
        btnLandscape = findViewById(R.id.iv_detail_land)
        btnLandscape?.setOnClickListener {
            chartViewModel?.goToLandscape()
        }
    }

    /**
     * The context must be a BaseActivity or the cast throws; the wrapper is not kept, and it takes
     * the view models as they are at this moment.
     */
    override fun initQuotations(context: Context, view: View) {
        tvComparingName = view.findViewById(R.id.tv_comparing_name)
        tvComparingValue = view.findViewById(R.id.tv_comparing_value)

        val wrapper = QuotationsRvWrapper(context, view, (context as BaseActivity).bindToLifecycle())
        wrapper.viewModel = level2ViewModel
        wrapper.v4ViewModel = v4ViewModel
    }


    /**
     * Binds the overlay button, keeps its label in step with timeShareTextData, and restores any
     * overlay that superposeService has saved for this ticker and type.
     */
    private fun initDieJiaViews(){
        btnComposition?.setOnClickListener {
            initSuperposeDialog()
            // The isAdded check stops a second show while the dialog is up; any exception from
            // show is printed and the tap is ignored.
            if (superposeDialog?.isAdded != true && context is FragmentActivity) {
                try {
                    superposeDialog?.code = chartViewModel?.ticker ?: ""
                    superposeDialog?.type = chartViewModel?.type ?: ""
                    superposeDialog?.show((context as FragmentActivity).supportFragmentManager,
                            TimeShareSuperposeDialog::class.java.simpleName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (context is FragmentActivity) {
            chartViewModel?.timeShareTextData?.observe(context as FragmentActivity, Observer {
                comparingName = it
                // Null or empty falls back to the default overlay label.
                if (!it.isNullOrEmpty()) {
                    btnComposition?.text = it
                } else {
                    btnComposition?.text = "叠加"
                }
            })
        }

        // The pair holds the overlay's code in first and its market type in second, as the
        // getStockInfoByType call below uses them.
        val superposeInfo =
                superposeService?.getSuperposeInfo(chartViewModel!!.ticker, chartViewModel!!.type)
        if (superposeInfo != null) {
            // 板块特殊处理
            if (chartViewModel?.type == MarketEnum.STOCK.type && superposeInfo.second == MarketEnum.INDUSTRY.type) {
                if (context is FragmentActivity) {
                    viewModel?.transactionTrendLiveData?.observe((context as FragmentActivity), androidx.lifecycle.Observer { data ->
                        if (data != null) {
                            chartViewModel?.timeShareTextData?.let {
                                it.value = data.headerData?.industryName
                            }
                        }
                    })
                }

                return
            }

            stockService?.let {
                // postValue is used because the callback may not run on the main thread; an error
                // posts null, so the button goes back to the default label.
                it.getStockInfoByType(superposeInfo.first, MarketEnum.typeOf(superposeInfo.second))?.subscribe(object: NextErrorObserver<StockBean>() {
                    override fun onError(e: Throwable) {
                        chartViewModel?.timeShareTextData?.postValue(null)
                    }

                    override fun onNext(t: StockBean) {
                        chartViewModel?.timeShareTextData?.postValue(t.name)
                    }

                })
            }
        }
    }

    private fun initSuperposeDialog() {
        if (superposeDialog == null) {
            superposeDialog = TimeShareSuperposeDialog.newInstance()
            // On dismiss, the label and comparingName are updated, then fresh time-sharing data is
            // requested so the chart is redrawn with the new overlay.
            superposeDialog?.dismissBlock = { _, _, name ->
                comparingName = name
                if (name.isNotEmpty()) {
                    btnComposition?.text = name
                } else {
                    btnComposition?.text = "叠加"
                }

                chartViewModel?.requestTimeSharingData()
            }
            superposeDialog?.viewModel = viewModel
        }
    }

    /**
     * A null bean leaves both comparison views unchanged, while a missing overlay name clears
     * them.
     */
    override fun setTextComparing(bean: TimeSharingBean?) {
        if (bean == null)
            return
        if(comparingName.isNullOrEmpty()) {
            tvComparingName?.text = ""
            tvComparingValue?.text = ""
            return
        }
        val model = chartViewModel?.stockTimeSharingChartModel
        comparingPrevClosePrice = model?.comparingPrevClosePrice
        // The name is followed by a full-width colon.
        tvComparingName?.text = comparingName + "："
        // The overlay change is only computed when both the comparing value and a nonzero previous
        // close exist. Otherwise the percent is null and the value is shown in the neutral color.
        val sub = if (comparingPrevClosePrice != null && comparingPrevClosePrice != 0.0 && bean.comparingValue != null) {
            bean.comparingValue!! - comparingPrevClosePrice!!
        } else {
            null
        }
        val percent = if (sub == null) {
            null
        } else {
            // Example: a comparing value of 10.5 against a previous close of 10.0 gives sub 0.5
            // and percent 0.05. A zero divisor never reaches here, as sub is null in that case.
            sub / comparingPrevClosePrice!!
        }


        // A percent of exactly zero and an unknown percent both use the neutral color.
        if (percent == null) {
            tvComparingValue?.setTextColor(normalColor)
        } else if (percent > 0.0) {
            tvComparingValue?.setTextColor(zhangColor)
        } else if (percent < 0.0) {
            tvComparingValue?.setTextColor(dieColor)
        } else {
            tvComparingValue?.setTextColor(normalColor)
        }

        tvComparingValue?.text = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(percent)
    }


    /**
     * The price line is written only when the chart controller has price data; the average and
     * comparison lines are updated for any non-null bean.
     */
    override fun setTimeSharingView(bean: TimeSharingBean?) {
        val price = timeSharingChartController?.price

        if(bean!=null) {
            if (price != null) {
                // Example: closePrice 10.5 and preClose 10.0 give sub 0.5 and percent 0.05; with
                // preClose 0.0 the percent is shown as 0.
                val sub = bean.closePrice - bean.preClose
                val percent = if (bean.preClose != 0.0){
                    sub / bean.preClose
                }else {
                    0.0
                }

                tvCurrentPrice.text = getLabel() +
                        NumberFormatUtils.number2RoundCheckNull(bean.closePrice) +
                        " " +
                        NumberFormatUtils.anyNumber2StringWithUnitCheckNull(sub, true) +
                        " " +
                        NumberFormatUtils.anyNumber2StringWithPercentCheckNull(percent, true)


                // The color compares against the controller's prevClosePrice, not the bean's
                // preClose used for the numbers above.
                tvCurrentPrice.setTextColor(
                    if (bean.closePrice > price.prevClosePrice)
                        com.calnetor.common_chart_v2.utils.SkinColorUtils.getSkinColor(context, "tc_market_zhang")
                    else if (bean.closePrice < price.prevClosePrice)
                        com.calnetor.common_chart_v2.utils.SkinColorUtils.getSkinColor(context, "tc_market_die")
                    else
                        com.calnetor.common_chart_v2.utils.SkinColorUtils.getSkinColor(context, "tc_market_default")
                )
            }

            setTextAveragePrice(bean)
            setTextComparing(bean)
        }

    }

    /**
     * With no highlight, totals come from the trading controller, or its call-auction figures
     * during the auction; with a highlight, they come from the highlighted bean.
     */
    override fun setTradingView(bean: TimeSharingBean?, isHighlight: Boolean) {
        if (!isHighlight) {
            tvTrading.text =
                when (subChartSwitchWrapper?.selectedTab) {
                    // A null volume sets the text to null, while turnover falls back to 0.0.
                    KLineSubChartEnum.VOLUME -> getVolume()?.let {
                        // Volume is divided by 100 before the lot suffix is added. Example:
                        // 2,500,000 gives 25000, which is above 10000 and so unit-formatted;
                        // 350,000 gives 3500, shown as "3500手" after truncation.
                        val volume = it/100
                        if (volume > 10000) {
                            NumberFormatUtils.anyNumber2StringWithUnitCheckNull(volume) + "手"
                        } else {
                            (volume.toInt()).toString() + "手"
                        }
                    }
                    KLineSubChartEnum.TURNOVER ->
                        NumberFormatUtils.anyNumber2StringWithUnitCheckNull(getValue() ?: 0.0)
                    else -> ""
                }
        } else {
            // A null bean in highlight mode leaves the trading text as it was.
            bean ?: return
            tvTrading.text =
                when (subChartSwitchWrapper?.selectedTab) {
                    KLineSubChartEnum.VOLUME ->{
                        val volume = bean.totalVolume/100
                        if (volume > 10000){
                            NumberFormatUtils.anyNumber2StringWithUnitCheckNull(volume) + "手"
                        }else{
                            (volume.toInt()).toString() + "手"
                        }
                    }

                    KLineSubChartEnum.TURNOVER -> NumberFormatUtils.anyNumber2StringWithUnitCheckNull(bean.totalValue)
                    else -> ""
                }
        }
    }

    /**
     * The call-auction phase changes the price label's prefix.
     */
    private fun getLabel(): String {
        return if (TimeSharingDataHelper.judgeInCallAuction())
            "集合竞价最新："
        else
            "最新："
    }

    private fun getVolume(): Double? {
        return if(TimeSharingDataHelper.judgeInCallAuction())
            tradingChartController?.getCallAuctionVolume()
        else
            tradingChartController?.getTotalVolume()
    }

    private fun getValue(): Double? {
        return if(TimeSharingDataHelper.judgeInCallAuction())
            tradingChartController?.getCallAuctionValue()
        else
            tradingChartController?.getTotalValue()
    }

    override fun hideLoading() {
        super.hideLoading()
        // The landscape button is only made visible once loading has finished.
        btnLandscape?.visibility = View.VISIBLE
    }

    private fun initChartTouch() {
        timeSharingChartController?.chart?.onChartGestureListener = object: TimeSharingChartGestureListener() {
            override fun onChartFling(
                me1: MotionEvent?,
                me2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ) {
                // A positive horizontal velocity goes to the previous page; zero or negative goes
                // to the next.
                if (velocityX > 0) {
                    v4ViewModel?.prePage()
                } else {
                    v4ViewModel?.nextPage()
                }
            }
        }
    }


}
