/*
 * Loads the stock diagnosis detail data for one ticker through four independent network flows and
 * publishes each result to its own LiveData. start records the ticker and launches every flow at
 * once; none waits on another, so the LiveData fields can update in any order. Each flow fetches
 * through the shared API service and writes display strings and spans onto the beans themselves.
 * It then posts the bean, or posts null from the second block passed to callNetwork. Two flows
 * start paired requests with viewModelScope.async and await both before posting one combined bean.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail

import android.text.Spannable
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.text.CenteredImageSpan
import com.calnetor.common_utils.text.PatternUtils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RoundBackgroundColorSpanV2
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.IServiceKt
import com.calnetor.iia.stockmarket.stockdiagnose.model.DiagnoseInfoBean
import com.calnetor.iia.stockmarket.stockdiagnose.model.IndustrySubjectBean
import com.calnetor.iia.stockmarket.stockdiagnose.model.NosBean
import com.calnetor.iia.stockmarket.stockdiagnose.model.RisksAndTrendsBean
import com.calnetor.iia.stockmarket.stockdiagnose.model.ShortTermTrendBean
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.ContentView
import com.calnetor.iia.stockmarket.utils.MarketViewUtils
import kotlinx.coroutines.async
import java.util.Locale
import kotlin.math.abs

class StockDiagnoseDetailViewModel : ViewModel() {

    /**
     * Created on first use and shared by every fetch below.
     */
    private val api by lazy { ApiServiceGenerator.createService(IServiceKt::class.java) }

    /**
     * Holds the ticker from the latest start call; only start writes it.
     */
    var curTicker:String? = null
        private set

    /**
     * Launches all loads without waiting. A second call starts new requests while earlier ones may
     * still post, and each LiveData keeps whichever value arrives last. hasAuth only gates the
     * trend factor overview.
     */
    fun start(ticker:String, hasAuth:Boolean) {
        curTicker = ticker
        fetchDiagnoseOverall(ticker)
        fetchRisksAndTrends(ticker)
        fetchIndustrySubject(ticker)
        fetchShortTermTrend(ticker, hasAuth)
    }

    /**
     * Each of these receives null from its flow's failure block. detailInfoRes and
     * industrySubjectRes also receive null when the response carries no data.
     */
    val detailInfoRes by lazy { MutableLiveData<DiagnoseInfoBean?>() }
    val risksAndTrendsRes by lazy { MutableLiveData<RisksAndTrendsBean?>() }
    val industrySubjectRes by lazy { MutableLiveData<IndustrySubjectBean?>() }
    val shortTermTrendRes by lazy { MutableLiveData<ShortTermTrendBean?>() }
    /**
     * This one is never posted when hasAuth is false, because that flow returns before posting. An
     * empty map means the flow ran but the response had no data.
     */
    val trendFactorOverviewRes by lazy { MutableLiveData<Map<String, NosBean>?>() }

    private fun fetchDiagnoseOverall(ticker: String) {
        callNetwork(this, {
            val detailBean = api.fetchDiagnoseOverall(CommonConfig.INSTANCE.getIntelligenceSubUrl(), ticker).data
            detailBean?.let { bean ->
                bean.mkt?.apply {
                    // A missing change falls back to 0.0, so the percent text and the colour
                    // lookup both get a number. The colour span starts at index 0, so it covers
                    // both the price and the percent.
                    val dailyChangePct = changePct ?: 0.0
                    bean.subtitle = RichTextUtils.SingleBuilder(Utils.getContext(),
                        "${NumberFormatUtils.number2Round(lastPrice ?: 0.0, 2)} ${NumberFormatUtils.anyNumber2StringWithPercentCheckNull(dailyChangePct, true)}")
                        .appendColorSpan2End(0, MarketViewUtils.getMarketThemeLightColorRes(dailyChangePct))
                        .build()

                    val mktValue = marketValue ?: 0.0
                    // A negative value is formatted from its absolute value with a "-" prefix, so
                    // the unit formatter only receives non-negative input. The net income on the
                    // later line does the same with 2 decimals instead of 0.
                    mktValueStr = if (mktValue<0) "-${NumberFormatUtils.number2StringWithUnit(abs(mktValue), 0)}" else NumberFormatUtils.number2StringWithUnit(mktValue, 0)
                    // A missing P/E is rounded from 0.0 rather than left empty.
                    peStr = NumberFormatUtils.number2Round(pettm ?: 0.0, 0)
                    roeStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(roettm)

                    // Passes the MKTBean receiver of this apply block.
                    reportTypeStr = parseReportType(this)

                    val netIncome = nincomeAttrP ?: 0.0
                    nincomeAttrPStr = if (netIncome<0) "-${NumberFormatUtils.number2StringWithUnit(abs(netIncome),2)}" else NumberFormatUtils.number2StringWithUnit(netIncome,2)
                }

                bean.score?.apply {
                    // toInt truncates toward zero, and a null total leaves scoreInt null.
                    scoreInt = total?.toInt()

                    // Builds a three-part line in which only the middle part is coloured. That
                    // part is the percent formatted with 0 decimals and falls back to 0.0 when
                    // missing.
                    percentStr = RichTextUtils.MultiBuilder(Utils.getContext())
                        .appendText("打败了")
                        .appendColorSpan(NumberFormatUtils.anyNumber2StringWithPercent(percent ?: 0.0, false, 0), R.color.color_R7)
                        .appendText("的个股")
                        .build()
                }

                bean.quality?.apply {
                    // Messages that are null or blank are skipped, so their messageStr is never
                    // set.
                    messages?.filter {
                        !it.message.isNullOrBlank()
                    }?.forEach {
                        // Any rate other than 1, including null, gets the bad icon.
                        val flagResId = if (it.rate != 1) R.drawable.stock_ic_diagnose_bp_bad else R.drawable.stock_ic_diagnose_bp_good
                        // The image span is attached to the "<icon>" placeholder text, followed by
                        // a space and the message parsed as legacy HTML.
                        it.messageStr = RichTextUtils.MultiBuilder(Utils.getContext())
                            .appendSpanList("<icon>", CenteredImageSpan(Utils.getContext(), flagResId))
                            .appendText(" ")
                            .appendText(HtmlCompat.fromHtml(it.message.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY))
                            .build()
                    }
                }
            }

            // Posts even when the response data is null, so observers see the same value as on
            // failure.
            detailInfoRes.postValue(detailBean)

        }, {
            detailInfoRes.postValue(null)
        })
    }

    /**
     * Maps a report type code to a label. For "A", the label is the year followed by 年. A null
     * bean, a null type or an unknown code gives null.
     */
    private fun parseReportType(marketBean: DiagnoseInfoBean.MKTBean?):String? {
        return when (marketBean?.reportType) {
            "A" -> "${marketBean?.year}年"
            "S1" -> "中报"
            "CQ3" -> "三季报"
            "Q1" -> "Q1"
            else -> null
        }
    }

    private fun fetchRisksAndTrends(ticker: String) {
        callNetwork(this, {

            // Both requests start before either await, so they run concurrently. If one throws,
            // its await rethrows inside the callNetwork block. When the user is not logged in,
            // this deferred yields null without a request, and trends still load.
            val risksDeferred = viewModelScope.async {
                if(!User.INSTANCE.isLogin()) return@async null

                api.fetchRisksAndTrends(CommonConfig.INSTANCE.getIntelligenceSubUrl(), ticker).data
            }
            val trendDeferred = viewModelScope.async {
                api.fetchTrendComment(CommonConfig.INSTANCE.getIntelligenceSubUrl(), ticker).data
            }

            val risks = risksDeferred.await()
            risks?.apply {
                // The label typeCn is styled bold and followed by the plain comment.
                performance = RichTextUtils.MultiBuilder(Utils.getContext())
                    .appendStyleSpan("${typeCn}：", R.style.text_t3_h20_bold)
                    .appendText(comment)
                    .build()
            }

            val trends = trendDeferred.await()
            trends?.apply {
                commentStr = HtmlCompat.fromHtml(comment.orEmpty(),HtmlCompat.FROM_HTML_MODE_LEGACY)
                // Reads the raw comment rather than the parsed commentStr, so the tags are
                // stripped afterwards.
                boldFonts = parseBoldFonts(comment)
            }

            risksAndTrendsRes.postValue(RisksAndTrendsBean(risks, trends))
        }, {
            risksAndTrendsRes.postValue(null)
        })
    }

    /**
     * Keeps the text before the first full-width comma and removes every HTML tag from it. For
     * example, "<b>X</b>，Y" becomes "X". Without a comma the whole comment is stripped, and a null
     * comment gives null.
     */
    private fun parseBoldFonts(comment: String?): String? {
        return comment?.split("，")?.firstOrNull()?.let {
            PatternUtils.newInstance().replace("<[^>]+>", it, "").toString()
        }
    }

    private fun fetchIndustrySubject(ticker: String) {
        callNetwork(this, {
            val detailBean = api.fetchIndustrySubject(CommonConfig.INSTANCE.getIntelligenceSubUrl(), ticker).data
            // Nulls are dropped before indexing, so level numbers only the non-null entries,
            // starting at 1.
            detailBean?.let { bean ->
                bean.industryList = bean.industryInfo?.filterNotNull()?.mapIndexed { index, infoBean ->
                    ContentView.PlateContentBean().apply {
                        id = infoBean.indexSymbol
                        // The type string marks industry entries; theme entries below use "theme".
                        type = "industry"
                        level = index + 1
                        title = infoBean.industryName
                        content = RichTextUtils.SingleBuilder(Utils.getContext(),
                            NumberFormatUtils.anyNumber2StringWithPercentCheckNull(infoBean.chg, true))
                            .appendColorSpan2End(0, MarketViewUtils.getMarketThemeLightColorRes(infoBean.chg ?: 0.0))
                            .build()
                    }
                }

                // The theme list is built the same way as the industry list and also copies tag.
                bean.subjectList = bean.changeAreaTheme?.filterNotNull()?.mapIndexed { index, themeBean ->
                    ContentView.PlateContentBean().apply {
                        id = themeBean.themeID
                        type = "theme"
                        level = index + 1
                        tag = themeBean.tag
                        title = themeBean.themeName
                        content = RichTextUtils.SingleBuilder(Utils.getContext(),
                            NumberFormatUtils.anyNumber2StringWithPercentCheckNull(themeBean.chgPct, true))
                            .appendColorSpan2End(0, MarketViewUtils.getMarketThemeLightColorRes(themeBean.chgPct ?: 0.0))
                            .build()
                    }
                }

                // Collects up to three entries in a fixed order: industry, theme, most related.
                // Absent comments are skipped, so the list may be empty.
                val performances = mutableListOf<CharSequence>()
                bean.industryComment?.let {
                    performances.add(HtmlCompat.fromHtml(it,HtmlCompat.FROM_HTML_MODE_LEGACY))
                }

                bean.themeComment?.let {
                    performances.add(
                        RichTextUtils.MultiBuilder(Utils.getContext()).apply {
                            val timeLong = bean.time ?: 0L
                            // The two badges appear only when time is positive. The second badge
                            // shows that time formatted as HH:mm.
                            if(timeLong>0) {
                                appendSpanList("今日异动",
                                    RoundBackgroundColorSpanV2.Builder()
                                        .backgroundColor(R.color.color_R7)
                                        .textColor(R.color.color_W1)
                                        .textSize(12f)
                                        .radius(2f)
                                        .padding(-2f)
                                        .heightMinus(1f)
                                        .build()
                                )
                                appendSpanList(
                                    IiaTimeManager.format(Locale.CHINA,"HH:mm", timeLong),
                                    RoundBackgroundColorSpanV2.Builder()
                                        .backgroundColor(R.color.color_DFE3ED)
                                        .textColor(R.color.color_H20)
                                        .textSize(12f)
                                        .radius(2f)
                                        .padding(-2f)
                                        .heightMinus(1f)
                                        .build()
                                )
                                // The space separates the badges from the comment text.
                                appendText(" ")
                            }
                            appendText(parseSecondText(it))
                        }.build()
                    )
                }

                bean.mostRelatedComment?.let {
                    performances.add(HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY))
                }

                bean.performanceList = performances
            }

            industrySubjectRes.postValue(detailBean)
        }, {
            industrySubjectRes.postValue(null)
        })
    }

    /**
     * Turns stock tags into text with parseTagText, converts the result to a string, re-parses it
     * as HTML, then removes underlines. The cast requires the parsed result to be a Spannable. A
     * null input gives null.
     */
    private fun parseSecondText(it: String?): Spannable? {
        return it?.let {second ->
            HtmlCompat.fromHtml(
                StockClickRichTextUtils.parseTagText(
                    Utils.getContext(),
                    second,
                    "stock"
                ).toString(),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ).let { str ->
                StockClickRichTextUtils.removeUnderlines(str as Spannable)
            }
        }
    }

    /**
     * Runs two unrelated flows, each with its own LiveData and failure block.
     */
    private fun fetchShortTermTrend(ticker: String, hasAuth: Boolean) {
        innerFetchTrendFactorOverview(ticker, hasAuth)
        innerFetchShortTermTrend(ticker)
    }

    private fun innerFetchTrendFactorOverview(ticker: String, hasAuth: Boolean) {
        callNetwork(this, {
            // Without authorisation the block ends here and nothing is posted.
            if (!hasAuth) return@callNetwork

            val data = api.fetchTrendFactorOverview(CommonConfig.INSTANCE.getIntelligenceSubUrl(), ticker).data
            // Entries whose bean is null are skipped and stay null in the posted map.
            data?.forEach {(_, bean) ->
                bean ?: return@forEach

                // Every entry gets four fixed metrics, with "--" for any missing value. The first
                // two show a market average; the last two carry an explanatory prompt instead.
                val item1 = NosBean.ItemBean().apply {
                    name = "涨幅超过5%"
                    value = "${bean?.stockRiseTimes ?: "--"}次"
                    desc = bean?.risePerformance
                    avg = "市场平均${bean?.marketRiseTimes ?: "--"}次"
                }
                val item2 = NosBean.ItemBean().apply {
                    name = "日均换手率"
                    // Turnover and RPS values are formatted as percents with 1 decimal; beta is
                    // rounded to 1 decimal.
                    value = bean.stockAvgVol?.let { NumberFormatUtils.anyNumber2StringWithPercent(it,false,1) } ?: "--"
                    desc = bean?.volPerformance
                    avg = "市场平均${bean.marketAvgVol?.let { NumberFormatUtils.anyNumber2StringWithPercent(it,false,1) } ?: "--"}"
                }
                val item3 = NosBean.ItemBean().apply {
                    name = "β系数"
                    value = bean.stockBeta?.let { NumberFormatUtils.number2Round(it, 1) } ?: "--"
                    desc = bean.betaPerformance
                    prompt = "β系数是一种风险指数，指个股相对于大盘走势的敏感性，以贝塔系数为1.1为例，大盘上涨10%时，个股上涨11%"
                }
                val item4 = NosBean.ItemBean().apply {
                    name = "RPS60"
                    value = bean.stockRps?.let { NumberFormatUtils.anyNumber2StringWithPercent(it,false,1) } ?: "--"
                    desc = bean.rpsPerformance
                    prompt = "相对价格强弱，以RPS60为88%为例，指该股票在过去60个交易的涨幅超过了市场上88%的个股，走势强劲。"
                }
                // The list order sets the display order of the four metrics.
                bean?.nosList = listOf(item1, item2, item3, item4)

            }

            // A null response is posted as an empty map, which keeps it distinct from the failure
            // null.
            trendFactorOverviewRes.postValue(data ?: emptyMap())
        }, {
            trendFactorOverviewRes.postValue(null)
        })
    }

    private fun innerFetchShortTermTrend(ticker: String) {
        callNetwork(this, {
            // Both requests start before either await, as in the risks flow.
            val klineDeferred = viewModelScope.async {
                api.fetchKline(CommonConfig.INSTANCE.getIntelligenceSubUrl(), ticker).data
            }
            val techDeferred = viewModelScope.async {
                api.fetchTechAspect(CommonConfig.INSTANCE.getIntelligenceSubUrl(), ticker).data
            }

            val kLine = klineDeferred.await()
            kLine?.apply {
                // Builds fixed text that embeds shortName; a null shortName is inserted as "null".
                performance = "根据${shortName}近3月K线形态与历史上个股相似K线对照，达到80%相似度的个股来估算涨跌幅："
                // A null forecast is coloured as if it were 0.0.
                forecastStr = RichTextUtils.MultiBuilder(Utils.getContext())
                    .appendText("估算未来20日涨跌幅为")
                    .appendColorSpan(NumberFormatUtils.anyNumber2StringWithPercentCheckNull(forecast), MarketViewUtils.getMarketThemeLightColorRes(forecast ?: 0.0))
                    .build()
            }

            val techAspect = techDeferred.await()
            val aspects = techAspect?.let {
                // Keeps at most the first three aspects. subList returns a view backed by the
                // fetched list, not a copy.
                if(it.size>3) it.subList(0,3) else it
            }

            shortTermTrendRes.postValue(ShortTermTrendBean(kLine, aspects))

        }, {
            shortTermTrendRes.postValue(null)
        })
    }
}
