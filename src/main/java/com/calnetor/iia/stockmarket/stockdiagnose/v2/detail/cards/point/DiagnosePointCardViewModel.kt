/*
 * Loads four diagnosis cards for one ticker (north-bound holdings, analyst grades, broker holdings
 * and top organizations) through a Retrofit service. Each response bean gets display strings and
 * chart data from one shared DiagnosePointCardChartModel, then goes to its own LiveData. Setting
 * ticker starts the north request and the purchase-status lookup. The other requests read ticker
 * when called, so it must be set first. The chart model also keeps the auth flag and the selected
 * top-broker index, and changing either rebuilds the chart on the bean already posted.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.point

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.common.Client
import com.calnetor.iia.stockmarket.common.IServiceKt
import com.calnetor.iia.stockmarket.common.bean.DiagnoseGradeBean
import com.calnetor.iia.stockmarket.common.bean.DiagnoseNorthBean
import com.calnetor.iia.stockmarket.common.bean.DiagnoseOrgHoldBean
import com.calnetor.iia.stockmarket.common.bean.DiagnoseTopOrgBean
import com.calnetor.irr.rrp_api.balance.EMallToolKit
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.beans.PurchaseBean
import java.util.Locale

class DiagnosePointCardViewModel : ViewModel() {

    private val service by lazy { Client.rrpRetrofit.create(IServiceKt::class.java) }
    /**
     * Resolved through ARouter and nullable; when navigation yields null, fetchPurchaseStatus is
     * skipped and requestTop's callback never runs.
     */
    private val balanceService: IBalanceService?
            by lazy(mode = LazyThreadSafetyMode.NONE) {
                ARouter.getInstance().navigation(IBalanceService::class.java)
            }

    /**
     * Null until the first onNext from fetchPurchaseStatus, then reused for every later top
     * request.
     */
    private var topPurchaseBean: PurchaseBean? = null

    val northData = MutableLiveData<DiagnoseNorthBean>()
    val analystData = MutableLiveData<DiagnoseGradeBean>()
    val brokerData = MutableLiveData<DiagnoseOrgHoldBean>()
    val topData = MutableLiveData<DiagnoseTopOrgBean>()

    var ticker: String = ""
        set(value) {
            // The field is assigned before the requests because both read ticker.
            field = value
            requestNorth()
            requestTopPurchaseStatus(null)
        }

    private val chartModel by lazy { DiagnosePointCardChartModel() }

    fun requestNorth() {
        callNetwork({
            val roboBean = service.fetchDiagnoseNorth(CommonConfig.INSTANCE.intelligenceSubUrl, ticker)
            if (roboBean.data != null) {
                val data = roboBean.data!!
                data.hkHoldList?.forEach { bean ->
                    val holdVal = bean.holdVal?.times(10000) ?: 0.0
                    bean.holdValStr = NumberFormatUtils.anyNumber2StringWithUnit(holdVal)
                    // Divided by 100 before percent formatting, so 12.0 becomes 0.12.
                    val predictRet = bean.predictRet?.div(100) ?: 0.0
                    bean.predictRetStr = NumberFormatUtils.anyNumber2StringWithPercent(predictRet)
                }
                // Built after the display strings, using the chart model's current hasAuth.
                data.chartData = chartModel.getNorthChart(data)
                northData.postValue(data)
            } else {
                northData.postValue(null)
            }
        }, { northData.postValue(null) })
    }

    fun setUserAuth(hasAuth: Boolean) {
        chartModel.hasAuth = hasAuth
        // Rebuilds only when north data is already loaded; otherwise the next requestNorth picks
        // up the new flag.
        if (northData.value != null) {
            callNetwork({
                northData.value!!.let { bean ->
                    bean.chartData = chartModel.getNorthChart(bean)
                    northData.postValue(bean)
                }
            })
        }
    }

    fun requestAnalyst() {
        callNetwork({
            val roboBean = service.fetchDiagnoseGrade(CommonConfig.INSTANCE.intelligenceSubUrl, ticker)
            if (roboBean.data != null) {
                val data = roboBean.data!!
                data.gradeResult?.itemList?.forEach { bean ->
                    bean.targetPriceStr = NumberFormatUtils.number2RoundCheckNull(bean.targetPrice)
                    // Maps the rating text to a score: buy and add-holding give 1.0, sell and
                    // reduce give -1.0, anything else 0.0.
                    bean.contentValue = when (bean.content) {
                        "买入", "增持" -> 1.0
                        "卖出", "减持" -> -1.0
                        else -> 0.0
                    }
                }
                // When data is null no value is posted on success; only the error callback posts
                // null.
                data.klineData = chartModel.getAnalystChart(data)
                analystData.postValue(data)
            }
        }, { analystData.postValue(null) })
    }

    fun requestTop() {
        // Runs after the purchase status is known; a missing flag counts as not purchased.
        this.requestTopPurchaseStatus {
            doRequestTop(topPurchaseBean?.isPurchase ?: false)
        }
    }

    // Fetches the purchase status only once; later calls reuse the cached bean
    private fun requestTopPurchaseStatus(callBack: (() -> Unit)?) {
        if (topPurchaseBean == null) {
            balanceService?.fetchPurchaseStatus(EMallToolKit.RENOWNED_ORG)
                ?.subscribe(object : NextObserver<PurchaseBean>() {
                    override fun onNext(t: PurchaseBean) {
                        topPurchaseBean = t
                        callBack?.invoke()
                    }
                })
        } else {
            callBack?.invoke()
        }
    }

    private fun doRequestTop(isPurchase: Boolean) {
        callNetwork({
            val roboBean = service.fetchDiagnoseTopOrg(CommonConfig.INSTANCE.intelligenceSubUrl, ticker)
            if (roboBean.data != null) {
                val data = roboBean.data!!
                data.orgHoldList?.forEach { bean ->
                    bean.holdVolStr = "${NumberFormatUtils.number2Round(bean.holdVol ?: 0.0)}万"
                    val predictRet = bean.predictRet ?: 0.0
                    bean.predictRetStr = NumberFormatUtils.anyNumber2StringWithPercent(predictRet)
                }
                // isOrgPurchase is set after the chart is built and before posting, so observers
                // see both together.
                data.chartData = chartModel.getTopBrokerChartData(data)
                data.isOrgPurchase = isPurchase
                topData.postValue(data)
            } else {
                topData.postValue(null)
            }
        }, { topData.postValue(null) })
    }

    /**
     * Stored in the chart model; setting it regenerates chart data for the loaded top bean and
     * does nothing if none is loaded.
     */
    var topBrokerSelectIndex: Int
        get() = chartModel.topBrokerSelectIndex
        set(value) {
            chartModel.topBrokerSelectIndex = value
            callNetwork({
                topData.value?.let { bean ->
                    bean.chartData = chartModel.getTopBrokerChartData(bean)
                    topData.postValue(bean)
                }
            })
        }

    fun requestBroker() {
        callNetwork({
            val roboBean = service.fetchDiagnoseOrgHold(CommonConfig.INSTANCE.intelligenceSubUrl, ticker)
            if (roboBean.data != null) {
                val data = roboBean.data!!
                // Null entries are dropped, and a missing endDate formats as epoch 0.
                data.holdRankList?.filterNotNull()?.forEach { bean ->
                    bean.endDateStr = IiaTimeManager.format(Locale.CHINA,
                        "yyyy-MM-dd", bean.endDate ?: 0L)
                    // Uses the same label-to-score mapping as the analyst card.
                    bean.labelValue = when (bean.label) {
                        "买入", "增持" -> 1.0
                        "卖出", "减持" -> -1.0
                        else -> 0.0
                    }
                    bean.holdValStr = NumberFormatUtils.anyNumber2StringWithUnit(bean.holdVal ?: 0.0)
                }
                data.chartData = chartModel.getBrokerChart(data)
                brokerData.postValue(data)
            }
        }, { brokerData.postValue(null) })
    }
}
