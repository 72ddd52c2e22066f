/*
 * Loads each section of the morning paper screen through callNetwork and exposes the results as
 * LiveData for the view to observe. Each request method calls one endpoint, formats display
 * strings where needed, and posts either the data or null. An observer therefore gets null both
 * when the response has no data and from the second block passed to callNetwork. The three
 * per-stock detail requests share one pattern: check the ticker and date, answer from a per-ticker
 * map if an entry is present, and otherwise fetch, format, store and post. The maps live as long
 * as the ViewModel, so a ticker's details are fetched again only while its stored value is null.
 */
package com.calnetor.iia.paper.main.morning.v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.common.IServiceKt
import com.calnetor.iia.paper.common.beans.response.AffectionChangeBean
import com.calnetor.iia.paper.common.beans.response.CourseStudyBean
import com.calnetor.iia.paper.common.beans.response.PotentialStockBean
import com.calnetor.iia.paper.common.beans.response.PotentialTopsBean
import com.calnetor.iia.paper.common.beans.response.SelfImportStockBean
import com.calnetor.iia.paper.common.beans.response.SentimentImportStockBean
import com.calnetor.iia.paper.common.beans.response.StockInfoBean
import com.calnetor.iia.paper.evening.common.IService
import com.calnetor.iia.paper.evening.common.bean.EveningDailyBannerBean
import com.calnetor.irr.rrp_api.config.ConfigInfoBean
import com.calnetor.irr.rrp_api.config.ConfigService
import com.google.gson.Gson

class MorningPaperV2ViewModel : ViewModel() {

    /**
     * Service for the paper endpoints. The adventure or mammon sub-URL from CommonConfig is passed
     * on every call.
     */
    private val apiService by lazy { ApiServiceGenerator.createService(IServiceKt::class.java) }

    /**
     * A separate service interface from the evening package, used only by requestBannerInfo.
     */
    private val bannerService by lazy { ApiServiceGenerator.createService(IService::class.java) }

    /**
     * Resolved through ARouter and treated as nullable in requestConfigInfo.
     */
    private val configService by lazy {
        ARouter.getInstance().navigation(ConfigService::class.java)
    }

    /**
     * Each LiveData is created on first access and is set with postValue, so requests may post
     * from any thread.
     */
    val selfImportStockResource: MutableLiveData<List<SelfImportStockBean>> by lazy { MutableLiveData<List<SelfImportStockBean>>() }

    val selfStockResource: MutableLiveData<SelfImportStockBean> by lazy { MutableLiveData<SelfImportStockBean>() }

    val affectionChangeResource: MutableLiveData<AffectionChangeBean> by lazy { MutableLiveData<AffectionChangeBean>() }

    val sentimentImportResource: MutableLiveData<List<StockInfoBean>> by lazy { MutableLiveData<List<StockInfoBean>>() }

    val sentimentStockResource: MutableLiveData<SentimentImportStockBean> by lazy { MutableLiveData<SentimentImportStockBean>() }

    val futureGuessResource: MutableLiveData<List<StockInfoBean>> by lazy { MutableLiveData<List<StockInfoBean>>() }

    val potentialStockResource: MutableLiveData<PotentialStockBean> by lazy { MutableLiveData<PotentialStockBean>() }

    val potentialTopResource: MutableLiveData<PotentialTopsBean> by lazy { MutableLiveData<PotentialTopsBean>() }

    val courseInfoResource: MutableLiveData<CourseStudyBean> by lazy { MutableLiveData<CourseStudyBean>() }

    val bannerInfoResource: MutableLiveData<EveningDailyBannerBean> by lazy { MutableLiveData<EveningDailyBannerBean>() }

    val configInfoResource: MutableLiveData<ConfigInfoBean> by lazy { MutableLiveData<ConfigInfoBean>() }

    /**
     * Detail cache for requestItemSelfStockInfo, keyed by ticker symbol alone, so a stored entry
     * is returned for any later date. A stored null counts as absent and leads to a new fetch.
     */
    private val selfStockMap by lazy { mutableMapOf<String, SelfImportStockBean?>() }

    private val gsonTool by lazy { Gson() }

    /**
     * Same role for sentiment details. Values are formatted before they are stored, so a cached
     * hit needs no further work.
     */
    private val sentimentMap by lazy { mutableMapOf<String, SentimentImportStockBean?>() }

    /**
     * Cache for potential-stock details, filled only after parsePotentialInfo has set their
     * display fields.
     */
    private val potentialMap = mutableMapOf<String, PotentialStockBean?>()

    var date: String? = null

    fun requestSelfImportData(date: String?) {
        // A null date is sent as an empty string rather than skipping the request.
        callNetwork(
            {
                val importList = apiService.fetchSelfImportList(
                    CommonConfig.INSTANCE.adventureSubUrl,
                    (date ?: "")
                ).data

                selfImportStockResource.postValue(importList)
            },
            {
                selfImportStockResource.postValue(null)
            }
        )
    }

    fun requestItemSelfStockInfo(bean: SelfImportStockBean?, date: String?) {
        val tickerSymbol = bean?.tickerSymbol
        // A null or blank ticker posts null without a request. For the date, only null is rejected
        // here, so a blank date still reaches the server.
        if (tickerSymbol.isNullOrBlank() || date == null) {
            selfStockResource.postValue(null)
            return
        }

        val selfBean = selfStockMap[tickerSymbol]
        if (selfBean == null) {
            callNetwork(
                {
                    val itemStockInfo = apiService.fetchItemSelfImportInfo(
                        CommonConfig.INSTANCE.adventureSubUrl,
                        date,
                        tickerSymbol,
                        bean?.bull ?: false,
                        bean?.mostFeeds ?: false,
                        bean?.mostReport ?: false
                    ).data
                    // A missing percentage becomes "--", so the view always has a string to show.
                    itemStockInfo?.run {
                        weeklyChgPctStr = if (weeklyChgPct == null) "--" else NumberFormatUtils.anyNumber2StringWithPercent(weeklyChgPct!!, true)
                        chgPctUntilAddStr = if (chgPctUntilAdd == null) "--" else NumberFormatUtils.anyNumber2StringWithPercent(chgPctUntilAdd!!, true)
                    }

                    itemStockInfo?.bullMessage?.run {
                        if (isNotBlank()) { //需要转化为Bean
                            // bullMessage holds JSON text that Gson parses into bullInfo.
                            // Malformed text makes fromJson throw inside the first block passed to
                            // callNetwork.
                            itemStockInfo.bullInfo = gsonTool.fromJson(itemStockInfo.bullMessage, SelfImportStockBean.BullMessageBean::class.java)
                            val sigEvent = itemStockInfo.bullInfo?.sigEvent
                            val recentEvent = itemStockInfo.bullInfo?.recentEvent

                            sigEvent?.run {
                                val dailyTitle = StringBuilder()
                                // Numbers the events from 1 with a full-width comma and joins them
                                // with newlines, so ["A", "B"] gives "1，A\n2，B".
                                forEachIndexed { index, s ->
                                    if (index > 0) dailyTitle.append("\n")
                                    dailyTitle.append("${index + 1}，$s")
                                }
                                itemStockInfo.bullDalyStr = dailyTitle.toString()
                            }

                            recentEvent?.run {
                                val transaction = StringBuilder()
                                // Same numbering as the significant events, stored in
                                // bullRecentlyStr.
                                forEachIndexed { index, s ->
                                    if (index > 0) transaction.append("\n")
                                    transaction.append("${index + 1}，$s")
                                }
                                itemStockInfo.bullRecentlyStr = transaction.toString()
                            }
                        }
                    }

                    // Stored after all formatting, so a later cache hit in the else branch posts
                    // the fully prepared bean.
                    selfStockMap[tickerSymbol] = itemStockInfo
                    selfStockResource.postValue(itemStockInfo)
                },
                {
                    selfStockResource.postValue(null)
                }
            )
        } else {
            selfStockResource.postValue(selfBean)
        }
    }

    fun requestAffectChangeData(date: String?) {
        callNetwork(
            {
                val affectInfo = apiService.fetchAffectionChangeData(
                    CommonConfig.INSTANCE.adventureSubUrl,
                    (date ?: "")
                ).data
                affectionChangeResource.postValue(affectInfo)
            },
            {
                affectionChangeResource.postValue(null)
            }
        )
    }

    fun requestSentimentImportStocks(date: String?) {
        callNetwork(
            {
                val sentimentList = apiService.fetchSentimentImportData(
                    CommonConfig.INSTANCE.adventureSubUrl,
                    (date ?: "")
                ).data

                // Only importantList of the response is posted. A null response posts null.
                sentimentImportResource.postValue(sentimentList?.importantList)
            },
            {
                sentimentImportResource.postValue(null)
            }
        )
    }

    fun requestItemSentimentStockInfo(ticker: String?, date: String?) {
        // Unlike the self-stock detail, a blank date is rejected here as well as a null one.
        if (ticker.isNullOrBlank() || date.isNullOrBlank()) {
            sentimentStockResource.postValue(null)
            return
        }

        val sentimentInfo = sentimentMap[ticker]
        if (sentimentInfo == null) {
            callNetwork(
                {
                    val itemStockInfo = apiService.fetchSentimentStockInfo(
                        CommonConfig.INSTANCE.adventureSubUrl, ticker, date
                    ).data
                    itemStockInfo?.run {
                        chgPctWeeklyStr = if (weeklyChgPct == null) "--" else NumberFormatUtils.anyNumber2StringWithPercent(weeklyChgPct!!, true)
                        chgPctFromAddStr = if (chgPctUntilAdd == null) "--" else NumberFormatUtils.anyNumber2StringWithPercent(chgPctUntilAdd!!, true)
                    }
                    sentimentMap[ticker] = itemStockInfo
                    sentimentStockResource.postValue(itemStockInfo)
                },
                {
                    sentimentStockResource.postValue(null)
                }
            )
        } else {
            sentimentStockResource.postValue(sentimentInfo)
        }
    }

    fun requestFutureGuessData(date: String) {
        callNetwork(
            {
                val guessInfo = apiService.fetchPotentialStockList(CommonConfig.INSTANCE.adventureSubUrl, date).data
                // Uses the potential-stock list endpoint and posts only its potentialStockList.
                futureGuessResource.postValue(guessInfo?.potentialStockList)
            },
            {
                futureGuessResource.postValue(null)
            }
        )
    }

    fun requestItemPotentialStockData(ticker: String?, date: String) {
        // date is non-null by type, so only a blank date needs checking.
        if (ticker.isNullOrBlank() || date.isBlank()) {
            potentialStockResource.postValue(null)
            return
        }

        val potentialBean = potentialMap[ticker]
        if (potentialBean == null) {
            callNetwork(
                {
                    val potentialInfo = apiService.fetchPotentialStockInfo(
                        CommonConfig.INSTANCE.adventureSubUrl, ticker, date
                    ).data
                    // Must run before caching so that stored beans already carry their formatted
                    // strings and color.
                    parsePotentialInfo(potentialInfo)
                    potentialMap[ticker] = potentialInfo
                    potentialStockResource.postValue(potentialInfo)
                },
                {
                    potentialStockResource.postValue(null)
                }
            )
        } else {
            potentialStockResource.postValue(potentialBean)
        }
    }

    /**
     * Does nothing for null. Otherwise it sets the display strings and the industry color on the
     * same bean, in place.
     */
    private fun parsePotentialInfo(info: PotentialStockBean?) {
        if (info != null) {
            val cipChgPct = info.industry?.industryWeeklyChgPct
            info.industryChgPctStr = if (cipChgPct == null) "--" else NumberFormatUtils.anyNumber2StringWithPercent(cipChgPct, true)
            // For example, 1.5 maps to color_R7, -0.2 maps to color_G3, and exactly 0 or a missing
            // value maps to color_H20.
            info.industryChgPctColor = when {
                cipChgPct == null -> R.color.color_H20
                cipChgPct > 0 -> R.color.color_R7
                cipChgPct < 0 -> R.color.color_G3
                else -> R.color.color_H20
            }
            info.weeklyChgPctStr = if (info.weeklyChgPct == null) "--" else NumberFormatUtils.anyNumber2StringWithPercent(info.weeklyChgPct!!, true)
            info.chgPctUntilAddStr = if (info.chgPctUntilAdd == null) "--" else NumberFormatUtils.anyNumber2StringWithPercent(info.chgPctUntilAdd!!, true)
        }
    }

    fun requestPotentialTopStocks(date: String) {
        callNetwork(
            {
                val topInfo = apiService.fetchPotentialTopInfos(CommonConfig.INSTANCE.adventureSubUrl, date).data
                potentialTopResource.postValue(topInfo)
            },
            {
                potentialTopResource.postValue(null)
            }
        )
    }

    fun requestCourseStudyInfo() {
        callNetwork(
            {
                // Course info uses the mammon sub-URL, not the adventure one used by the stock
                // requests.
                val courseInfo = apiService.fetchCourseInfo(CommonConfig.INSTANCE.rrpMammonSubUrl).data

                courseInfoResource.postValue(courseInfo)
            },
            {
                courseInfoResource.postValue(null)
            }
        )
    }

    fun requestBannerInfo() {
        callNetwork(
            {
                val responseData = bannerService.fetchDailyBanner(
                    CommonConfig.INSTANCE.rrpMammonSubUrl, "morningPaperBanner"
                ).data

                // Only the first banner is shown. An empty or null list posts null.
                val bannerInfo = responseData?.firstOrNull()
                bannerInfoResource.postValue(bannerInfo)
            },
            {
                bannerInfoResource.postValue(null)
            }
        )
    }

    fun requestConfigInfo() {
        callNetwork(
            {
                // When configService is null the fetch is skipped and null is posted from this
                // first block.
                val configInfo = configService?.fetchConfigByKey("questionnaire", "morningPaper")
                configInfoResource.postValue(configInfo)
            },
            {
                configInfoResource.postValue(null)
            }
        )
    }
}
