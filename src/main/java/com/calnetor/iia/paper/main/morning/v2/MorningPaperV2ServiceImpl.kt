/*
 * Forwards each morning-paper call to a Retrofit interface built once against the gateway base
 * URL, passing the shared common sub-URL from Paper as the first argument of every request.
 */
package com.calnetor.iia.paper.main.morning.v2

import android.content.Context

import com.calnetor.common.net.RetrofitHelper
import com.calnetor.iia.module_common.CommonClient
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.paper.Paper
import com.calnetor.iia.paper.common.IServiceKt
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.paper.morning.v2.IMorningPaperV2Service
import com.calnetor.irr.rrp_api.paper.morning.v2.bean.AmPaperAuthInfoBean

import io.reactivex.Observable

class MorningPaperV2ServiceImpl : IMorningPaperV2Service{

    /**
     * Built lazily on first use, so CommonClient and CommonConfig must be ready by then; every
     * later call reuses this same instance.
     */
    private val mApiService by lazy {
        RetrofitHelper(CommonClient.client.client, CommonConfig.INSTANCE.gateWayBaseUrl)
                .build()
                .create(IServiceKt::class.java)
    }

    override suspend fun fetchAmPaperAuthInfo(): BaseRoboBean<AmPaperAuthInfoBean?> {
        return mApiService.getAmPaperAuthInfo(Paper.INSTANCE.commonSubUrl)
    }

    override suspend fun getSupportReward(): BaseRoboBean<Boolean?>{
        return mApiService.getSupportReward(Paper.INSTANCE.commonSubUrl)
    }

    /**
     * Non-suspending variant that hands back an RxJava Observable instead of the result itself.
     */
    override fun getSupportRewardByJava(): Observable<BaseRoboBean<Boolean?>> {
        return mApiService.getSupportRewardByJava(Paper.INSTANCE.commonSubUrl)
    }

    override suspend fun shareAmPaper(): BaseRoboBean<Int?>{
        return mApiService.shareAmPaper(Paper.INSTANCE.commonSubUrl)
    }

    /**
     * launchId is passed through unchanged as the second argument of supportAmPaper.
     */
    override suspend fun supportShareAmPaper(launchId: Int): BaseRoboBean<Boolean?>{
        return mApiService.supportAmPaper(Paper.INSTANCE.commonSubUrl,launchId)
    }

    override fun init(context: Context?) {
    }

}
