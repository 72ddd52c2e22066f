/*
 * Holds the state of a reward-points screen as LiveData, filled by requests to PointApiService
 * through callNetwork. Most request methods post the server's data on success and null on error.
 * requestProductList splits the product list into one for type 6 items (rightsResource) and one
 * for all others (allRewardList). Two filtered views are built from allRewardList. Each recomputes
 * when its own selection (reward type or points period) changes and also applies the other's
 * current value.
 */
package com.calnetor.irr.balance.points

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.irr.balance.points.common.beans.RewardProductBean
import com.calnetor.irr.balance.points.common.beans.UncollectedPointBean
import com.calnetor.irr.balance.points.common.network.PointApiService
import com.calnetor.irr.rrp_api.points.PointsInfoBean
import com.calnetor.irr.rrp_api.points.PointsTaskBean

class RewardPointsViewModel : ViewModel() {
    val userPointResource by lazy {
        MutableLiveData<PointsInfoBean>()
    }

    val receivePointsResource by lazy {
        MutableLiveData<List<UncollectedPointBean>>()
    }

    val rightsResource by lazy {
        MutableLiveData<List<RewardProductBean>>()
    }

    val taskListResource by lazy {
        MutableLiveData<List<PointsTaskBean>>()
    }

    val highTaskResource by lazy {
        MutableLiveData<List<PointsTaskBean>>()
    }

    val exchangeProductResource by lazy {
        MutableLiveData<RewardProductBean>()
    }

    private val apiService by lazy {
        ApiServiceGenerator.createService(PointApiService::class.java)
    }

    /**
     * Holds every fetched product except type 6 and is read by both filtered views. They emit null
     * while it is empty.
     */
    private val allRewardList by lazy {
        ArrayList<RewardProductBean>()
    }

    val rewardTypeEvent = MutableLiveData<RewardTypeEnum>()
    /**
     * Recomputed each time a reward type is set. The current points period, or ALL when none has
     * been set, is also applied, so the two selections combine. pointsPeriodEvent is declared
     * below, but it is only read when this block runs, after construction.
     */
    val showRewardResource = rewardTypeEvent.switchMap { rewardType ->
        liveData {
            val pointsPeriod = pointsPeriodEvent.value ?: PointsPeriodEnum.ALL
            if (allRewardList.isNotEmpty()) {
                val filteredList =
                    if (rewardType == RewardTypeEnum.ALL) allRewardList else allRewardList.filter { it.type == rewardType.type }
                        .toList()
                // The range is half-open. With minNum 100 and maxNum 500, a product worth 100 is
                // kept and one worth 500 is dropped.
                val showList = filteredList.filter { it.point in pointsPeriod.minNum until pointsPeriod.maxNum }
                emit(showList)
            } else {
                emit(null)
            }
        }
    }

    val pointsPeriodEvent = MutableLiveData<PointsPeriodEnum>()
    /**
     * Same result as showRewardResource, but triggered by a period change and reading the current
     * reward type. Products with a null point are excluded before the range test.
     */
    val showPointsResource = pointsPeriodEvent.switchMap { pointsPeriod ->
        liveData {
            if (allRewardList.isNotEmpty()) {
                val rewardType = rewardTypeEvent.value ?: RewardTypeEnum.ALL
                val filteredList =
                    if (rewardType == RewardTypeEnum.ALL) allRewardList else allRewardList.filter { it.type == rewardType.type }
                        .toList()
                val showList = filteredList.filter { productBean ->
                    productBean.point != null && productBean.point!! in pointsPeriod.minNum until pointsPeriod.maxNum
                }
                emit(showList)
            } else {
                emit(null)
            }
        }
    }

    /**
     * 积分信息
     */
    fun requestUserPointInfo() {
        // callNetwork receives a success block and an error block. Posting null in the error block
        // lets observers tell a failure apart from data.
        callNetwork({
            val result = apiService.fetchUserPointInfo(CommonConfig.INSTANCE.rrpMammonSubUrl)
            userPointResource.postValue(result.data)
        }, {
            userPointResource.postValue(null)
        })
    }

    /**
     * 获取待领取积分
     */
    fun requestReceivePoints() {
        callNetwork({
            val result = apiService.fetchUncollectedPointList(CommonConfig.INSTANCE.rrpMammonSubUrl)
            receivePointsResource.postValue(result.data)
        }, {
            receivePointsResource.postValue(null)
        })
    }

    /**
     * 领取积分
     * @param ids 待领取的积分id
     * @param taskIds 任务id
     */
    fun requestCollectUserPoints(ids: String, taskIds: String) {
        callNetwork({
            // After collecting, the point info is fetched again so userPointResource shows the new
            // balance. Errors here are ignored and nothing is posted.
            apiService.collectUserPoints(CommonConfig.INSTANCE.rrpMammonSubUrl, 1, ids, taskIds)
            requestUserPointInfo()
        }, {

        })
    }

    fun requestProductList() {
        callNetwork({
            val result = apiService.fetchExchangeProductList(CommonConfig.INSTANCE.rrpMammonSubUrl)
            // The list is rebuilt on each successful fetch, so repeated calls do not duplicate
            // entries.
            allRewardList.clear()
            val orderList = ArrayList<RewardProductBean>()
            result.data?.forEach {
                if (it.type == 6) {
                    // type 为 6 的产品放入权益列表
                    orderList.add(it)
                } else {
                    allRewardList.add(it)
                }
            }
            rightsResource.postValue(orderList)

            // Posting ALL resets the type filter and makes showRewardResource recompute from the
            // new list. The error block does the same, so the view is rebuilt from whatever
            // allRewardList holds at that point.
            rewardTypeEvent.postValue(RewardTypeEnum.ALL)
        }, {
            rightsResource.postValue(null)
            rewardTypeEvent.postValue(RewardTypeEnum.ALL)
        })
    }

    fun requestTaskList() {
        callNetwork({
            val result = apiService.fetchTaskList(CommonConfig.INSTANCE.rrpMammonSubUrl)
            taskListResource.postValue(result.data)
        }, {
            taskListResource.postValue(null)
        })
    }

    fun requestExchangeProduct(item: RewardProductBean) {
        callNetwork({
            var isSuccess = false
            // When rewardId is null, no request is made and isSuccess stays false. Observers then
            // get null, the same as for a failed exchange.
            item.rewardId?.let {
                val result = apiService.fetchExchangeReward(CommonConfig.INSTANCE.rrpMammonSubUrl, it)
                isSuccess = result.data?.exchangeSuccess == true
            }

            if (isSuccess) {
                // On success the exchanged item itself is posted, and the user's point info is
                // reloaded.
                exchangeProductResource.postValue(item)
                requestUserPointInfo()
            } else {
                exchangeProductResource.postValue(null)
            }
        }, {
            exchangeProductResource.postValue(null)
        })
    }

    fun requestHighTaskList() {
        callNetwork({
            val result = apiService.fetchHighScoreTaskInfo(CommonConfig.INSTANCE.rrpMammonSubUrl)
            highTaskResource.postValue(result.data)
        }, {
            highTaskResource.postValue(null)
        })
    }
}
