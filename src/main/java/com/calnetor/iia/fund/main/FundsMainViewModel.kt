/*
 * Loads the fund home screen's data sets from a Retrofit service and publishes each one through
 * its own LiveData for the UI to observe. refresh starts independent coroutines on the IO
 * dispatcher, one per data set, so results can arrive in any order. Each coroutine fetches, casts
 * the response's data payload, fills display strings, and posts the result. An exception becomes a
 * null post, or an empty map for the AI set. Market stats and clues are refetched on every
 * refresh, while golden, AI and manager data are fetched only while their LiveData holds nothing
 * non-empty.
 */
package com.calnetor.iia.fund.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calnetor.iia.fund.DyFund
import com.calnetor.iia.fund.common.FundClient
import com.calnetor.iia.fund.common.FundsApiService
import com.calnetor.iia.fund.common.beans.FundMktStatBean
import com.calnetor.iia.fund.common.beans.FundsManagerBean
import com.calnetor.iia.fund.common.beans.HomeFundBean
import com.calnetor.iia.fund.main.feed.ClueViewBean
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FundsMainViewModel : ViewModel() {
    /**
     * The service is created on first use, so constructing the view model does no network setup.
     */
    private val api: FundsApiService by lazy {
        FundClient.INSTANCE.retrofit.create(FundsApiService::class.java)
    }

    /** 基金市场统计数据 */
    val baseInfoData: MutableLiveData<FundMktStatBean> by lazy {
        MutableLiveData()
    }

    /** 黄金赛道数据 */
    val goldenFundResource: MutableLiveData<HomeFundBean> by lazy {
        MutableLiveData()
    }

    /** AI赛道数据 */
    val aiFundResource: MutableLiveData<Map<String, HomeFundBean>> by lazy {
        MutableLiveData()
    }

    /** 基金经理数据 */
    val fundManagerResource: MutableLiveData<List<FundsManagerBean.FundManager>> by lazy {
        MutableLiveData()
    }

    /** 基金线索数据 */
    val fundClueResource: MutableLiveData<List<ClueViewBean>> by lazy {
        MutableLiveData()
    }

    /**
     * Call from the main thread. The cache checks read LiveData.value, which postValue updates
     * only later, so two quick refreshes before a result is posted can both fetch.
     */
    fun refresh() {
        handleFundBaseInfoData()
        handleGoldenFundData()
        handleAiFundData()
        handleFundManagerData()
        // When the flag is off, fundClueResource is never posted and keeps whatever value it had
        // before.
        if (DyFund.INSTANCE.enableFeed) {
            handleFundClueData()
        }
    }

    private fun handleFundBaseInfoData() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = try {
                api.fetchFundsMktStat(DyFund.INSTANCE.getFundSubUrl())
                    ?.data
                    ?.let {
                        val baseData = it as FundMktStatBean
                        // updateTime is formatted with a China locale into a pattern that puts the
                        // literal "更新于" text before the date.
                        baseData.updateTimeStr = IiaTimeManager.INSTANCE.format(Locale.CHINA, "更新于yyyy.MM.dd", baseData.updateTime)
                        baseData.issueMonthChgPctStr = NumberFormatUtils.anyNumber2StringWithPercent(baseData.issueMonthChgPct, true)
                        baseData.issueWeekChgPctStr = NumberFormatUtils.anyNumber2StringWithPercent(baseData.issueWeekChgPct, true)
                        baseData
                    }

            } catch (ex: Exception) {
                // A failure posts null and replaces any earlier stats, so observers must handle a
                // null value.
                null
            }

            baseInfoData.postValue(data)
        }
    }

    private fun handleGoldenFundData() {
        // The result counts as cached only if the previous one had at least one fund. A null
        // result or an empty fund list is fetched again on the next refresh.
        if (goldenFundResource.value?.funds?.isNotEmpty() == true) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val data = try {
                api.fetchGoldenFundsRank(DyFund.INSTANCE.getFundSubUrl())
                    ?.data
                    ?.let { bean ->
                        val homeData = bean as HomeFundBean
                        homeData.funds.forEach { fund ->
                            fund.yearChgPctStr = NumberFormatUtils.anyNumber2StringWithPercent(fund.yearlyChg, true)
                            // A yearly change of exactly 0.0 counts as positive.
                            fund.isYearPositive = fund.yearlyChg >= 0.0
                            fund.klineData = fund.klineData.reversed()
                        }
                        homeData
                    }

            } catch (ex: Exception) {
                null
            }

            goldenFundResource.postValue(data)
        }
    }

    private fun handleAiFundData() {
        if (aiFundResource.value?.isNotEmpty() == true) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The map is filled inside the loop, so an exception midway still posts the entries
            // already added. A failure before any entry posts an empty map, which the check above
            // treats as not cached.
            val data = mutableMapOf<String, HomeFundBean>()
            try {
                api.fetchAiFunds(DyFund.INSTANCE.getFundSubUrl())
                    ?.data
                    ?.let { beans ->
                        val list = beans as List<HomeFundBean>
                        list.forEach { bean ->
                            bean.funds.forEach { fund ->
                                fund.yearChgPctStr = NumberFormatUtils.anyNumber2StringWithPercent(fund.yearlyChg, true)
                                fund.isYearPositive = fund.yearlyChg >= 0.0
                                fund.klineData = fund.klineData.reversed()
                            }
                            // Beans that share a tag overwrite each other, and the last one is
                            // kept.
                            data[bean.tag] = bean
                        }
                    }

            } catch (ex: Exception) {
                null
            }

            aiFundResource.postValue(data)
        }
    }

    private fun handleFundManagerData() {
        if (fundManagerResource.value?.isNotEmpty() == true) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val data = try {
                // The second argument is always this fixed string.
                api.fetchFundsManagerList(DyFund.INSTANCE.getFundSubUrl(), "careerAnnualReturn")
                    ?.data
                    ?.let { mgrList ->
                        val data = mgrList as FundsManagerBean
                        // A null manager list makes the whole result null, and it is posted just
                        // like a failure.
                        data.fundManagers?.let { list ->
                            list.forEach { mgr ->
                                mgr.fundAssetStr = NumberFormatUtils.number2StringWithUnit(mgr.fundAsset)
                                mgr.yearChgPctStr = NumberFormatUtils.anyNumber2StringWithPercent(mgr.repFundYearlyChg, true)
                                // Unlike the yearly change, career return is formatted without the
                                // extra true argument.
                                mgr.careerAnnualReturnStr = NumberFormatUtils.anyNumber2StringWithPercent(mgr.careerAnnualReturn)
                            }
                            list

                        }
                    }

            } catch (ex: Exception) {
                null
            }

            fundManagerResource.postValue(data)
        }
    }

    private fun handleFundClueData() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = try {
                // Uses the base URL from CommonConfig rather than the fund sub-URL, together with
                // fixed category text.
                api.fetchFundClueList(CommonConfig.INSTANCE.rrpMammonSubUrl, "基金")
                    ?.data
                    ?.list
                    ?.map {
                        val amongList = mutableListOf<Pair<String, ClueViewBean.TargetModel>>()
                        val maleList = mutableListOf<Pair<String, ClueViewBean.TargetModel>>()
                        it.targetList?.forEach { tar ->
                            when(tar.type) {
                                // Type 1 targets go to the first list and types 2 to 5 go to the
                                // second. Any other type is dropped.
                                1, 2, 3, 4, 5 -> {
                                    if (tar.type == 1) {
                                        // A missing or non-numeric tag becomes 0, and a missing id
                                        // or name becomes an empty string.
                                        amongList.add(Pair(tar.targetName ?: "", ClueViewBean.TargetModel(tar.tag?.toIntOrNull() ?: 0, tar.type, tar.targetId ?: "", tar.targetName ?: "")))
                                    } else {
                                        maleList.add(Pair(tar.targetName ?: "", ClueViewBean.TargetModel(tar.tag?.toIntOrNull() ?: 0, tar.type, tar.targetId ?: "", tar.targetName ?: "")))
                                    }
                                }
                            }
                        }

                        // Only the last material's image is used. A missing title becomes an empty
                        // string, and 0L fills the final constructor argument.
                        ClueViewBean(it.id, it.title ?: "", it.contentText, it.materialList?.lastOrNull()?.imgUrl, amongList, maleList, it.roboColumn?.logo, it.roboColumn?.name, it.getsPublishTime(), 0L)
                    }

            } catch (ex: Exception) {
                null
            }

            fundClueResource.postValue(data)
        }
    }
}
