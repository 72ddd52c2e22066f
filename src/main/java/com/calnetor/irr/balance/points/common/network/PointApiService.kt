/*
 * Retrofit interface for the points mall, with suspend calls that read the user's points, task
 * lists, uncollected points and reward products, collect points and exchange a reward. Every call
 * takes a subPath placed before the endpoint path with encoded = true, so Retrofit does not
 * URL-encode it and slashes in it pass through as path separators. Each response comes wrapped in
 * BaseRoboBean.
 */
package com.calnetor.irr.balance.points.common.network

import com.calnetor.irr.balance.points.common.beans.ExchangeRewardBean
import com.calnetor.irr.balance.points.common.beans.RewardProductBean
import com.calnetor.irr.balance.points.common.beans.UncollectedPointBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.points.PointsInfoBean
import com.calnetor.irr.rrp_api.points.PointsTaskBean
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PointApiService {

    /**
     * 获取用户当前拥有的积分
     */
    @GET("{subPath}/pointmall/user/info")
    suspend fun fetchUserPointInfo(@Path("subPath", encoded = true) subPath: String,
    ): BaseRoboBean<PointsInfoBean>

    /**
     * 获取所有的积分任务
     */
    @GET("{subPath}/whitelist/pointmall/user/point/list")
    suspend fun fetchTaskList(@Path("subPath", encoded = true) subPath: String,
    ): BaseRoboBean<List<PointsTaskBean>>

    /**
     * Fetches the high-score task list, returned as the same PointsTaskBean type as fetchTaskList.
     */
    @GET("{subPath}/whitelist/pointmall/highscore/task/list")
    suspend fun fetchHighScoreTaskInfo(@Path("subPath", encoded = true) subPath: String
    ): BaseRoboBean<List<PointsTaskBean>>

    /**
     * 获取所有待领取的积分
     */
    @GET("{subPath}/pointmall/user/point/uncollected")
    suspend fun fetchUncollectedPointList(@Path("subPath", encoded = true) subPath: String,
    ): BaseRoboBean<List<UncollectedPointBean>>

    /**
     * 领取待领取的积分
     */
    @PUT("{subPath}/pointmall/task/collect")
    suspend fun collectUserPoints(@Path("subPath", encoded = true) subPath: String,
                                  @Query("belongType") belongType: Int,
                                  @Query("recordIds") recordIds: String,
                                  @Query("taskIds") taskIds: String,
    ): BaseRoboBean<Any>


    /**
     * Lists the reward products offered for exchange.
     */
    @GET("{subPath}/whitelist/pointmall/exchange/reward/list")
    suspend fun fetchExchangeProductList(@Path("subPath", encoded = true) subPath: String
    ): BaseRoboBean<List<RewardProductBean>>


    /**
     * Exchanges the reward with this rewardId, which is sent as a query parameter even though this
     * is a POST with no body.
     */
    @POST("{subPath}/pointmall/user/exchange/reward")
    suspend fun fetchExchangeReward(@Path("subPath", encoded = true) subPath: String,
                                    @Query("rewardId") rewardId: Long
    ): BaseRoboBean<ExchangeRewardBean>



}
