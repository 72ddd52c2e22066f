/*
 * Fetches industry rotation prosperity data, sorts each industry into one of two bubble chart
 * datasets, and exposes the result and the user's purchase status as LiveData. loadData runs the
 * request on Dispatchers.IO and hands the bean to startPostData, which sorts, classifies, attaches
 * a BubbleData and posts it to data. start publishes whether the INDU_ROTATE tool is purchased,
 * and jumpSubscribe opens that tool's goods page; the two flows share no state.
 */
package com.calnetor.iia.stockmarket.industry.forecast.third

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.data.BaseBubbleEntry
import com.calnetor.common_cloud.net.ApiServiceGenerator
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.common.Service
import com.calnetor.iia.stockmarket.industry.common.bean.Graph
import com.calnetor.iia.stockmarket.industry.common.bean.IndustryProsperityBean
import com.calnetor.irr.rrp_api.balance.EMallToolKit
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.beans.GoodsBean
import com.calnetor.irr.rrp_api.balance.beans.PurchaseBean
import com.github.mikephil.charting.data.BubbleData
import com.github.mikephil.charting.data.BubbleDataSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IndustryProsperityViewModel : ViewModel() {

    /**
     * Stays null until a fetch succeeds, and loadData treats that null as its signal to request.
     */
    val data: MutableLiveData<IndustryProsperityBean> by lazy { MutableLiveData<IndustryProsperityBean>() }
    val isPurchase: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Either lazy service can be null; calls through them are null-safe, so a missing service
     * means nothing is fetched or posted.
     */
    private val service: Service? by lazy {
        ApiServiceGenerator.createService(Service::class.java)
    }

    private val balanceService: IBalanceService? by lazy {
        ARouter.getInstance().navigation(IBalanceService::class.java)
    }

    /**
     * Only the purchase check runs here; chart data is loaded separately through loadData.
     */
    fun start() {
        requestPurchase()
    }

    /**
     * Once data holds a value, further calls do nothing.
     */
    fun loadData() {
        if (data.value == null) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val result = service?.getIndustryRotationProsperity(CommonConfig.INSTANCE.rrpMammonSubUrl)?.data
                    startPostData(result)
                } catch (e: Exception) {
                    // A failed request is logged and swallowed; data stays null, so a later
                    // loadData call requests again.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * A null result posts nothing. The posted bean carries graphList re-sorted by ascending crowd,
     * so both bubble datasets keep that order.
     */
    private fun startPostData(result: IndustryProsperityBean?) {
        result?.let {
            //景气度降序后第10个元素的值
            val byProsperity = result.graphList?.sortedWith { o1, o2 ->
                o2.prosperity?.compareTo(o1.prosperity ?: 0F) ?: 0
            }
            // Cutoff is the prosperity of the 10th-highest industry; with fewer than 10 entries it
            // stays 0, so every non-negative prosperity qualifies. Example: descending
            // prosperities 9,8,...,1,0.5 give cutoff = 0.5.
            val cutoff: Float = if (byProsperity != null && byProsperity.size >= 10) byProsperity[9].prosperity ?: 0F else 0F
            //排序
            result.graphList = result.graphList?.sortedWith { o1, o2 ->
                o1.crowd?.compareTo(o2.crowd ?: 0F) ?: 0
            }

            val orangeList = arrayListOf<Graph>()
            val blueList = arrayListOf<Graph>()

            //挑选拥挤度<=0、趋势>=0且景气度不低于第10名的行业
            result.graphList?.forEach {
                // Missing values count as 0, so a graph with no values passes the crowd and trend
                // tests and qualifies only if cutoff is not above 0.
                val crowd = it.crowd ?: 0F
                val trend = it.trend ?: 0F
                val prosperity = it.prosperity ?: 0F
                // Example: with cutoff 0.5, crowd -0.2, trend 0.1 and prosperity 0.6 go to
                // blueList; raising crowd to 0.3 sends the graph to orangeList.
                if (crowd <= 0 && trend >= 0 && prosperity >= cutoff) {
                    blueList.add(it)
                } else {
                    orangeList.add(it)
                }
            }

            // Entries from orangeList fill bubbleEntryBlueList, which becomes the first dataset
            // below; blueList entries fill the second.
            val bubbleEntryBlueList = orangeList.map { Graph ->
                return@map BaseBubbleEntry(
                    Graph.crowd ?: 0F, Graph.trend ?: 0F,
                    Graph.prosperity ?: 0F, Graph, Graph.industryName
                )
            }
            val bubbleEntryOrangeList = blueList.map { Graph ->
                return@map BaseBubbleEntry(
                    Graph.crowd ?: 0F, Graph.trend ?: 0F,
                    Graph.prosperity ?: 0F, Graph, Graph.industryName
                )
            }
            val bubbleDataSets = arrayListOf<BubbleDataSet>()
            // A set is added only when it has entries, so BubbleData can hold zero, one or two
            // sets, and the orangeList set, when present, comes first.
            if (bubbleEntryBlueList.isNotEmpty()) {
                val bubbleDataSet = BubbleDataSet(bubbleEntryBlueList, "行业景气度")
                bubbleDataSet.color = Color.parseColor("#353D7DFF")
                bubbleDataSet.valueTextColor =
                    ContextCompat.getColor(Utils.getContext(), R.color.color_B13)
                bubbleDataSets.add(bubbleDataSet)
            }
            if (bubbleEntryOrangeList.isNotEmpty()) {
                val bubbleDataSet = BubbleDataSet(bubbleEntryOrangeList, "行业景气度")
                bubbleDataSet.color = Color.parseColor("#35FF950A")
                bubbleDataSet.valueTextColor =
                    ContextCompat.getColor(Utils.getContext(), R.color.color_FF950A)
                bubbleDataSets.add(bubbleDataSet)
            }
            result.bubbleData = BubbleData(bubbleDataSets.toList())
            // postValue is needed because this runs on the IO dispatcher.
            data.postValue(result)
        }
    }

    private fun requestPurchase() {
        if (User.INSTANCE.isLogin()) {
            // If balanceService is null while logged in, isPurchase is never set.
            balanceService?.fetchPurchaseStatus(EMallToolKit.INDU_ROTATE)
                ?.subscribe(object : NextErrorObserver<PurchaseBean>() {
                    override fun onNext(data: PurchaseBean) {
                        isPurchase.postValue(data.isPurchase)
                    }

                    // Any error in the status request is reported as not purchased.
                    override fun onError(e: Throwable) {
                        isPurchase.postValue(false)
                    }
                })
        } else {
            // setValue must run on the main thread, so start has to be called from it when the
            // user is logged out.
            isPurchase.value = false
        }
    }

    /**
     * Looks up the INDU_ROTATE goods and opens its detail route with goodsId as a string and the
     * enum name as type; nothing opens if the service is null.
     */
    fun jumpSubscribe() {
        balanceService?.fetchGoodsInfoByType(EMallToolKit.INDU_ROTATE)
            ?.compose(RxJavaUtils.observableIoToMain())
            ?.subscribe(object : NextObserver<GoodsBean>() {
                override fun onNext(goods: GoodsBean) {
                    ARouter.getInstance().build("/mall/goods/detail/tools")
                        .withString("goodsId", goods.id.toString())
                        .withString("type", EMallToolKit.INDU_ROTATE.name)
                        .navigation()
                }
            })
    }
}
