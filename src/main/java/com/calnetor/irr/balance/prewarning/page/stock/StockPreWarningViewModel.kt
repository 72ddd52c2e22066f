/*
 * Loads the pre-warning screen's data for one ticker and exposes it through LiveData fields that
 * the screen observes. startRequest fires four independent network calls that share one lazily
 * created ApiService. Each call rewrites its response bean in place, turning numbers into coloured
 * or sized spans and labels, and then posts it. The super-warning call runs two requests side by
 * side and merges them: score and rank from the market response go into the event result's
 * public-opinion bean. Failures in the super-warning and tech-signal calls post null, while the
 * other two calls leave their LiveData unchanged on failure.
 */
package com.calnetor.irr.balance.prewarning.page.stock

import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.common.ApiService
import com.calnetor.irr.balance.common.beans.ChgPctOfThisYearBean
import com.calnetor.irr.balance.common.beans.TimeLineBean
import com.calnetor.irr.balance.prewarning.bean.EventWarnBean
import com.calnetor.irr.balance.prewarning.bean.MessageSideBean
import com.calnetor.irr.balance.prewarning.bean.TechnicalFromBean

import kotlinx.coroutines.async
import kotlin.math.abs

class StockPreWarningViewModel: ViewModel() {

    /**
     * Each LiveData is built on first access, so observers and posts always share one instance.
     */
    val timeLineResource by lazy { MutableLiveData<TimeLineBean>() }

    val chgPctOfThisYear by lazy { MutableLiveData<ChgPctOfThisYearBean>() }

    val stockPreWarningResource by lazy { MutableLiveData<EventWarnBean>() }

    val technicalFromRes by lazy { MutableLiveData<TechnicalFromBean>() }

    val financialAlertRes by lazy { MutableLiveData<List<EventWarnBean.FinancialAlertBean>>() }

    val capitalSideRes by lazy { MutableLiveData<MessageSideBean.CapitalSideBean?>() }

    val announceWarnRes by lazy { MutableLiveData<List<EventWarnBean.AnnounceWarnBean>>() }
    val publicOpinionWarnRes by lazy { MutableLiveData<EventWarnBean.PublicOpinionWarnBean>() }

    private val apiService: ApiService by lazy {
        ApiServiceGenerator.createService(ApiService::class.java)
    }

    /**
     * The four calls have no order between them, so each LiveData may update before or after the
     * others, and calling this again reissues all four.
     */
    fun startRequest(ticker: String) {
        requestTimeLineData(ticker)
        requestChgPctOfThisYear(ticker)
        fetchSuperWarningMarket(ticker)
        fetchSuperWarningTechSignal(ticker)
    }

    /**
     * The response data is posted even when it is null, and the empty error lambda leaves the
     * previous value in place on failure.
     */
    private fun requestTimeLineData(ticker: String) {
        callNetwork({
            val data = apiService.fetchTimeLineData(CommonConfig.INSTANCE.adventureSubUrl, ticker).data
            timeLineResource.postValue(data)
        }, {

        })
    }

    /** 今年以来涨跌幅 */
    private fun requestChgPctOfThisYear(ticker: String) {
        callNetwork({
            val data = apiService.fetchChgPctOfThisYear(CommonConfig.INSTANCE.adventureSubUrl, ticker).data
            // The bean is changed in place before it is posted, so observers receive the formatted
            // text along with the raw values.
            data?.apply {
                // A null change is printed as 0.0 but coloured with the default colour, because
                // getChgPctColor receives the original null.
                stockChgPctStr = RichTextUtils.MultiBuilder(Utils.getContext())
                    .appendColorSpan(
                        NumberFormatUtils.anyNumber2StringWithPercent((stockChgPct ?: 0.0), true)
                        , getChgPctColor(stockChgPct))
                    .build()
                industryChgPctStr =  RichTextUtils.MultiBuilder(Utils.getContext())
                    .appendColorSpan(
                        NumberFormatUtils.anyNumber2StringWithPercent((industryChgPct ?: 0.0), true)
                        , getChgPctColor(industryChgPct))
                    .build()
                // The sign picks the outperform or underperform label and the absolute value gives
                // the number: -3.2 gets the underperform text with 3.2 formatted, exactly 0 gives
                // "--", and a null compareMarket leaves compareMarketStr null.
                compareMarketStr = compareMarket?.let {
                    val percentStr =
                        NumberFormatUtils.anyNumber2StringWithPercent(abs(it))
                    if (it > 0) {
                        "跑赢大盘 $percentStr"
                    } else if (it < 0) {
                        "跑输大盘 $percentStr"
                    } else {
                        "--"
                    }
                }
            }
            chgPctOfThisYear.postValue(data)
        }, {

        })
    }

    /** 超级预警*/
    private fun fetchSuperWarningMarket (ticker: String) {
        callNetwork({
            // Both requests start before either is awaited, so they run concurrently in
            // viewModelScope.
            val capitalsideAsync = viewModelScope.async {
                apiService.fetchSuperWarningMarket(CommonConfig.INSTANCE.adventureSubUrl, ticker).data
            }
            val resultAsync = viewModelScope.async {
                apiService.fetchSuperWarningEvent(CommonConfig.INSTANCE.adventureSubUrl, ticker).data
            }
            val capitalsideResp = capitalsideAsync.await()

            // The flow text is built only when at least one flow exists. A missing flow is
            // formatted as 0.0, but its colour comes from the nullable value, so it stays default.
            if (capitalsideResp?.mainFlow != null || capitalsideResp?.netflowXL != null) {
                val mainFlow = capitalsideResp?.mainFlow ?: 0.0
                val netflowXL = capitalsideResp?.netflowXL ?: 0.0
                // The absolute value is split into parts. Part 0 is drawn at 24sp with the sign
                // added back by hand, falling back to "--". Part 1 follows after a space in the
                // same colour, or is empty.
                val mainFlowArr = NumberFormatUtils.number2StringArray(abs(mainFlow))
                val netflowXlArr = NumberFormatUtils.number2StringArray(abs(netflowXL))
                val flow = RichTextUtils.MultiBuilder(Utils.getContext())
                    .appendSpanList(
                        (if (mainFlow < 0) "-" else "") + mainFlowArr.getOrElse(0) { "--" },
                        ForegroundColorSpan(ContextCompat.getColor(Utils.getContext(), getChgPctColor(capitalsideResp?.mainFlow))),
                        AbsoluteSizeSpan(ScreenUtils.sp2px(24f))
                    )
                    .appendColorSpan(" " + mainFlowArr.getOrElse(1) { "" }, getChgPctColor(capitalsideResp?.mainFlow))
                    .build()
                val xlFlow = RichTextUtils.MultiBuilder(Utils.getContext())
                    .appendSpanList(
                        (if (netflowXL < 0) "-" else "") + (netflowXlArr.getOrElse(0) { "--" }),
                        ForegroundColorSpan(ContextCompat.getColor(Utils.getContext(), getChgPctColor(capitalsideResp?.netflowXL))),
                        AbsoluteSizeSpan(ScreenUtils.sp2px(24f))
                    )
                    .appendColorSpan(" " + netflowXlArr.getOrElse(1) { "" }, getChgPctColor(capitalsideResp?.netflowXL))
                    .build()
                // The spans are stored on the response bean and later posted through
                // capitalSideRes.
                capitalsideResp?.capitalSide = MessageSideBean.CapitalSideBean(flow, xlFlow)
            }
            val result = resultAsync.await()
            result?.apply {
                // The first item is marked as first and active and the last as last. A single item
                // gets all three flags, and an empty list gets none.
                announcement?.apply {
                    firstOrNull()?.apply {
                        isFirst = true
                        isActive = true
                    }
                    lastOrNull()?.apply {
                        isLast = true
                    }
                    // Each entry's text is its publish date followed by its statement, or "--"
                    // when there is no statement.
                    forEach {
                        it.apply {
                            content = "$publishDate ${statement ?: "--"}"
                        }
                    }
                }
                finance?.apply {
                    forEach {
                        it.apply {
                            contentStr = "$publishDate ${statement ?: "--"}"
                        }
                    }
                }
                // Grade, forecast and broker grade come from the event response, and score and
                // rank come from the market response, so they are null when the market data is
                // null.
                val publicOpinionBean = EventWarnBean.PublicOpinionWarnBean(
                    grade,
                    capitalsideResp?.score,
                    capitalsideResp?.rank,
                    forecast,
                    gradeBroker
                ).apply {
                    // The rank is formatted with string interpolation, so a null rank shows as
                    // "市场排名 --".
                    rankStr = "市场排名 ${rank ?: "--"}"
                    // A null score is formatted as 0.0.
                    scoreStr = NumberFormatUtils.anyNumber2StringWithUnit(score ?: 0.0)
                }
                publicOpinion = publicOpinionBean
            }
            // postValue lets these run off the main thread. Each piece is posted separately so
            // each section's observer updates on its own.
            stockPreWarningResource.postValue(result)
            capitalSideRes.postValue(capitalsideResp?.capitalSide)
            financialAlertRes.postValue(result?.finance)
            announceWarnRes.postValue(result?.announcement)
            publicOpinionWarnRes.postValue(result?.publicOpinion)
        }, {
            // The four section fields are reset to null, while stockPreWarningResource keeps its
            // last value.
            it.printStackTrace()
            capitalSideRes.postValue(null)
            financialAlertRes.postValue(null)
            announceWarnRes.postValue(null)
            publicOpinionWarnRes.postValue(null)
        })
    }

    /** 量化预警*/
    private fun fetchSuperWarningTechSignal (ticker: String) {
        callNetwork({
            val response = apiService.fetchSuperWarningTechSignal (CommonConfig.INSTANCE.adventureSubUrl, ticker)
            val data = response.data
            data?.apply {
                val multiBuilder = RichTextUtils.MultiBuilder(Utils.getContext())

                // Null entries are skipped, and a space goes between names but not before the
                // first. Long types get color_R7, short types color_G2, and anything else
                // color_69707F.
                signalNames?.filterNotNull()?.forEachIndexed { index, bean ->
                    if (index != 0) {
                        multiBuilder.appendText(" ")
                    }
                    multiBuilder.appendColorSpan(
                        bean.signalName
                        , when(bean.signalType) {
                            "STRONG_LONG", "LONG" -> R.color.color_R7
                            "SHORT", "STRONG_SHORT" -> R.color.color_G2
                            else -> R.color.color_69707F
                        }
                    )
                }

                contentStr = multiBuilder.build()

                // Null counts count as 0: hold 2, short 1 and a null long give 3.0.
                sum = ((holdCount ?: 0L) + (shortCount ?: 0L) + (longCount ?: 0L)).toDouble()
            }
            // The data is posted even when it is null.
            technicalFromRes.postValue(data)
        }, {
            it.printStackTrace()
            technicalFromRes.postValue(null)
        })
    }

    /**
     * The sign of the change picks the resource: positive gives zhang, negative gives die, and
     * zero or null gives the default.
     */
    @ColorRes
    private fun getChgPctColor(chgPct: Double?): Int {
        return when {
            chgPct == null -> R.color.tc_market_default_light
            chgPct > 0.0 -> R.color.tc_market_zhang_light
            chgPct < 0.0 -> R.color.tc_market_die_light
            else -> R.color.tc_market_default_light
        }
    }

}
