/*
 * Backs a blind-box screen. It fills LiveData fields that the UI observes, using one RxJava call
 * for the purchase status and coroutines on Dispatchers.IO in viewModelScope for everything else.
 * The shared `period` field picks the week, month, quarter or year ranking. changeTab sets it and
 * then starts three independent requests (industry, index, stock), each of which reads `period`
 * when it builds its request. refreshBlindBoxInfo loads the box info first and asks for reward
 * data only when the day allows it. Display strings are written onto the beans before posting, so
 * observers get text that is ready to show.
 */
package com.calnetor.irr.balance.blindbox.main

import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.common.net.rx.BaseNetObserver
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.blindbox.main.box.BlindBoxPeriodEnum
import com.calnetor.irr.balance.common.ApiService
import com.calnetor.irr.balance.common.beans.BestIndustryBean.FeedItemBean
import com.calnetor.irr.balance.common.beans.BestIndustryBean.Top4IncreaseIndustry
import com.calnetor.irr.balance.common.beans.BlindBoxBestIndexBean
import com.calnetor.irr.balance.common.beans.BlindBoxBestStockBean
import com.calnetor.irr.balance.common.beans.BlindBoxInfoBean
import com.calnetor.irr.balance.common.beans.BlindBoxRewardBean
import com.calnetor.irr.balance.common.beans.RewardBean
import com.calnetor.irr.rrp_api.balance.EMallToolKit
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.beans.PurchaseBean
import com.trello.rxlifecycle3.components.support.RxFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

class BlindBoxMainViewModel : ViewModel() {

    /**
     * Changed only by changeTab. The three ranking requests send its lowercase name, and
     * getPeriodStr turns it into a label.
     */
    var period = BlindBoxPeriodEnum.WEEK

    //分享后Resource
    val blindBoxShareResource: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    //仙股留痕Resource
    val fairyStockAuthResource: MutableLiveData<PurchaseBean?> by lazy {
        MutableLiveData<PurchaseBean?>()
    }

    //盲盒信息
    val blindBoxInfoResource: MutableLiveData<BlindBoxInfoBean?> by lazy {
        MutableLiveData<BlindBoxInfoBean?>()
    }

    //获取盲盒奖励信息
    val blindBoxRewardResource: MutableLiveData<BlindBoxRewardBean?> by lazy {
        MutableLiveData<BlindBoxRewardBean?>()
    }

    //获取最强指数周/月/季/年度版
    val bestIndexData: MutableLiveData<BlindBoxBestIndexBean?> by lazy {
        MutableLiveData<BlindBoxBestIndexBean?>()
    }

    // 获取所有最热门制造数据
    val bestStockData: MutableLiveData<BlindBoxBestStockBean?> by lazy {
        MutableLiveData<BlindBoxBestStockBean?>()
    }

    //最热门机构观点列表
    val institutionPointResource = MutableLiveData<List<FeedItemBean>?>()

    //行业涨幅列表
    val industryChgPctResource = MutableLiveData<List<Top4IncreaseIndustry>?>()

    //接口请求
    private val apiService: ApiService by lazy { ApiServiceGenerator.createService(ApiService::class.java) }
    /**
     * Resolved through ARouter on first access, then reused.
     */
    private val balanceService: IBalanceService by lazy {
        ARouter.getInstance().navigation(IBalanceService::class.java)
    }

    /**
     * Reloads only the three ranking requests for the current period. It does not touch the box
     * info or reward data.
     */
    fun fetchBlindBoxInfo() {
        changeTab(period.ordinal)
    }

    /**
     * 盲盒鉴权 demon 权益
     */
    fun fetchFairyStockAuth(fragment: RxFragment) {
        // The subscription is bound to the fragment's lifecycle and delivered on the main thread.
        // A failure posts null, so observers treat null as "status unknown".
        balanceService.fetchPurchaseStatus(EMallToolKit.DEMON_STOCK).compose(fragment.bindToLifecycle())
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : BaseNetObserver<PurchaseBean>() {
                override fun doNext(t: PurchaseBean) {
                    fairyStockAuthResource.postValue(t)
                }

                override fun doError(e: Throwable?) {
                    fairyStockAuthResource.postValue(null)
                }

                override fun doComplete() {
                }
            })
    }

    /**
     * 获取盲盒基本信息
     */
    fun refreshBlindBoxInfo() {
        // Info is posted before the reward call, so the info view updates even if the reward
        // request fails. Any exception in either call, including the `!!` below on null data,
        // posts null to blindBoxInfoResource and replaces info that was already shown.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                apiService.fetchBlindBoxInfo(CommonConfig.INSTANCE.rrpMammonSubUrl).also { response ->
                    val blindBoxInfoBean = response.data//盲盒内容
                    // Converts the fraction to a whole percent, truncating toward zero: 0.1234
                    // becomes 12 and then "12%", and -0.057 becomes "-5%".
                    blindBoxInfoBean?.also { bean ->
                        bean.chgPctStr = (bean.accChgPct * 100).toInt().toString() + "%"
                    }

                    blindBoxInfoResource.postValue(blindBoxInfoBean)
                    // Rewards are requested only when both tradeDay and lottery are true.
                    // Otherwise blindBoxRewardResource keeps its previous value.
                    if (!blindBoxInfoBean!!.tradeDay || !blindBoxInfoBean.lottery) return@launch

                    apiService.fetchBlindBoxReward(CommonConfig.INSTANCE.rrpMammonSubUrl).also { innerResponse ->
                        val blindBoxRewardBean = innerResponse.data //其后获取获奖或未获奖内容
                        blindBoxRewardBean?.also { bean ->
                            bean.rewardContent = displayAwardContent(bean)
                            blindBoxRewardResource.postValue(bean)
                        } ?: blindBoxRewardResource.postValue(null)

                    }
                }
            } catch (e: Exception) {
                blindBoxInfoResource.postValue(null)
            }
        }
    }

    /**
     * An unopened box and an empty reward list both fall back to the fixed encouragement text.
     */
    private fun displayAwardContent(bean: BlindBoxRewardBean): CharSequence {
        return if (bean.opened && !bean.rewardList.isNullOrEmpty()) {
            getAwardContent(bean)
        } else {
            "今日暂未获奖，继续加油！"
        }
    }

    /**
     * 今日获得+next+"多个奖品"
     */
    private fun getAwardContent(bean: BlindBoxRewardBean): CharSequence {
        // Joins the non-empty text of each reward with "、". Rewards of unknown type produce empty
        // text and are skipped.
        val builder = SpannableStringBuilder()
        for (innerBean in bean.rewardList!!) {
            val awardCharSequence = displayAward(innerBean)
            if (awardCharSequence.isNotEmpty()) {
                if (builder.isNotEmpty()) {
                    builder.append("、")
                }
                builder.append(awardCharSequence)
            }
        }

        // The check counts characters, not rewards. A lone "奖励金" (3 chars) or "现金5元" still gets
        // the "多个奖品。" suffix, while a lone "线索" (2 chars) does not.
        if (builder.length > 2) {
            builder.append("多个奖品。")
        }

        // awardText is the same object as builder, so the prefix inserted below is part of the returned
        // text.
        val awardText: CharSequence = builder
        // Only when at least one reward produced text does the receive button flag get set and the
        // prefix get added. Otherwise the empty builder is returned and the flag is left
        // unchanged.
        if (awardText.isNotEmpty()) {
            bean.isShowReceiveBtn = true
            builder.insert(0, "今日获得")
        }

        return awardText
    }


    /**
     * Type 1 divides value by 100. It shows a float when there is a remainder and an integer when
     * there is none: 250 gives "2.5" and 300 gives "3". Types 2 and 4 map to fixed labels, and any
     * other type yields "".
     */
    private fun displayAward(bean: RewardBean): CharSequence {
        var awardStr = ""
        when (bean.rewardType) {
            1 -> { //RewardType: 1：现金，2：奖励金，4:线索
                if (bean.value % 100 > 0) {
                    awardStr = (bean.value / 100f).toString()
                } else {
                    awardStr = (bean.value / 100).toString()
                }

                return RichTextUtils.MultiBuilder(Utils.getContext())
                    .appendText("现金")
                    .appendStyleSpan(awardStr, R.style.balance_txt_style)
                    .appendText("元").build()
            }
            2 -> awardStr = "奖励金"

            4 -> awardStr = "线索"
        }

        return awardStr

    }

    /**
     * `tab` is used directly as an ordinal of BlindBoxPeriodEnum, so a value outside its range
     * throws. `period` is assigned before the three launches so that they request the new period.
     */
    fun changeTab(tab: Int) {
        period = BlindBoxPeriodEnum.values()[tab]
        requestBestIndustryData()//最佳行业
        getBestIndexData_2()//最佳指数
        getBestStockData_2()//最热门制造
    }

    private fun getBestIndexData_2() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null totalIncrease is formatted as 0.0. The response data is posted even when
                // it is null. An exception is only printed and leaves bestIndexData unchanged.
                apiService.getBestIncreaseIndex(CommonConfig.INSTANCE.adventureSubUrl, period.name.lowercase())
                    .also {

                    it.data?.run {
                        totalIncreaseStr = NumberFormatUtils.anyNumber2StringWithPercent(totalIncrease ?: 0.0, false)
                    }

                    bestIndexData.postValue(it.data)
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getBestStockData_2() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                apiService.fetchBestStockData(CommonConfig.INSTANCE.adventureSubUrl, period.name.lowercase()).also {

                    it.data?.run {

                        // The literal suffix in the pattern makes the result read like a date-time
                        // followed by "数据", with year, month and day separated by dots.
                        dataUpdateTimeStr = IiaTimeManager.INSTANCE.format(
                            Locale.CHINA,
                            "yyyy.MM.dd HH:mm 数据",
                            dataUpdateTime
                        )

                        hottestStockIncreaseInfo?.run {
                            totalIncreaseStr = NumberFormatUtils.anyNumber2StringWithPercent(totalIncrease, false)

                        }

                        // forecastRiseStr and scoreStr are set only for positive values. Otherwise
                        // they keep whatever value the bean already had.
                        if (forecastRise > 0.0) {   //目前业绩预增取了 四舍五入做展示，不判断小于1百万
                            forecastRiseStr = NumberFormatUtils.number2Round(forecastRise)
                        }

                        if (score > 0.0) {
                            scoreStr = score.roundToInt().toString()
                        }

                        // Rounds to the nearest whole number before adding the unit: 123.6 becomes
                        // "124万".
                        incomeStr = income.roundToInt().toString() + "万"

                        industryTotalIncreaseStr =
                            NumberFormatUtils.anyNumber2StringWithPercent(industryTotalIncrease, false)

                        // first() throws on an empty list. That exception is caught and printed,
                        // and bestStockData is not posted. The first entry is copied into the
                        // best* fields and then removed, so the posted list holds only the entries
                        // after it.
                        val bestInfo = top10IncreaseList?.first()  //肯定有第一个值
                        bestInfo?.run {
                            bestStockName = stockName
                            bestStockTicker = stockTicker
                            bestTotalIncrease = totalIncrease
                            bestTotalIncreaseStr = NumberFormatUtils.anyNumber2StringWithPercent(totalIncrease, false)

                            top10IncreaseList?.removeAt(0)

                            top10IncreaseList?.forEach { topItem ->
                                topItem.totalIncreaseStr = NumberFormatUtils.anyNumber2StringWithPercent(topItem.totalIncrease, false)
                            }
                        }
                    }

                    bestStockData.postValue(it.data)

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获得最佳行业事件
     */
    private fun requestBestIndustryData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Both lists start as null and are posted after the try block. A failed request or a
            // code other than 1 therefore clears both views. An exception partway through
            // formatting posts whatever had already been assigned.
            var top4List: List<Top4IncreaseIndustry>? = null
            var feedList: List<FeedItemBean>? = null

            try {
                apiService.fetchBestIndustryData(CommonConfig.INSTANCE.adventureSubUrl, period.name.lowercase()).also {
                    val bean = it.data
                    if (it.code == 1 && bean != null) {
                        top4List = bean.top4IncreaseIndustry
                        feedList = bean.relatedIndustryFeed
                        // The bar scale ignores the first entry. For increases [5.0, -2.0, 1.0,
                        // 0.5], maxRatio is 2.0, which gives bars 2.5, 1.0, 0.5 and 0.25, so only
                        // the first bar can exceed 1. With fewer than two entries, maxRatio is
                        // null and barRatio is never set.
                        val maxIndustry = top4List?.filterIndexed { index, _ -> index != 0 }?.maxByOrNull { item ->
                            kotlin.math.abs(item.industryIncrease)
                        }

                        val maxRatio = maxIndustry?.run { abs(industryIncrease) }

                        top4List?.forEach { topInnerItem ->
                            topInnerItem.run {
                                chgPctStr = NumberFormatUtils.anyNumber2StringWithPercent(industryIncrease, true)
                                isPositive = industryIncrease >= 0
                                maxRatio?.also { barRatio = abs(industryIncrease / it) }

                            }

                            // The first leading stock, if any, supplies the row's summary name and
                            // change text. All leading stocks then get their own formatted change
                            // below.
                            topInnerItem.leadingStocks.getOrNull(0)?.also { leadingStock ->
                                topInnerItem.leadingStockStr = leadingStock.stockName
                                topInnerItem.leadingStockChgPctStr = NumberFormatUtils.anyNumber2StringWithPercent(leadingStock.totalIncrease, true)
                            }

                            topInnerItem.leadingStocks.forEach { leading ->
                                leading.totalIncreaseStr = NumberFormatUtils.anyNumber2StringWithPercent(leading.totalIncrease, true)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            industryChgPctResource.postValue(top4List)
            institutionPointResource.postValue(feedList)
        }
    }

    /**
     * Returns the one-character label for the current period. The `when` covers every enum value,
     * so it needs no else branch.
     */
    fun getPeriodStr(): String {
        return when(period) {
            BlindBoxPeriodEnum.WEEK -> "周"
            BlindBoxPeriodEnum.MONTH -> "月"
            BlindBoxPeriodEnum.QUARTER -> "季"
            BlindBoxPeriodEnum.YEAR -> "年"
        }
    }


}
