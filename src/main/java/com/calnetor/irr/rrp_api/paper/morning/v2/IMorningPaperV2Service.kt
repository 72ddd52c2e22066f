/*
 * Declares an ARouter provider for morning paper reward, share and entitlement calls, each
 * wrapping a nullable payload in BaseRoboBean.
 */
package com.calnetor.irr.rrp_api.paper.morning.v2

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.paper.morning.v2.bean.AmPaperAuthInfoBean

import io.reactivex.Observable

interface IMorningPaperV2Service : IProvider {

    /**
     * 获取APP-晨报是否有奖励
     */
    suspend fun getSupportReward(): BaseRoboBean<Boolean?>

    /**
     * Has the same BaseRoboBean<Boolean?> result type as getSupportReward, but as an Observable
     * that Java code can consume without coroutines.
     */
    fun getSupportRewardByJava(): Observable<BaseRoboBean<Boolean?>>

    /**
     * 获取晨报分享id
     */
    suspend fun shareAmPaper(): BaseRoboBean<Int?>

    /**
     * 晨报分享上报签到信息
     * @param launchId 晨报分享的id
     */
    suspend fun supportShareAmPaper(launchId: Int): BaseRoboBean<Boolean?>

    /**
     *  获取权益状态
     */
    suspend fun fetchAmPaperAuthInfo(): BaseRoboBean<AmPaperAuthInfoBean?>
}
