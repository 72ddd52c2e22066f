package com.calnetor.common_cloud.help

import com.calnetor.common_cloud.CloudClient
import com.calnetor.common_cloud.help.bean.HelpDetailBean
import com.calnetor.common_cloud.help.bean.HelpListBean
import io.reactivex.Observable

/**
 * The help pages of the settings screen: the list of help articles and one article, from the
 * gateway.
 */
object HelpManager {

    private val service: IService by lazy {
        CloudClient.INSTANCE.client.gateWayUrlRetrofit.create(IService::class.java)
    }

    fun sendGetHelpList(pageNow: Int, pageSize: Int): Observable<HelpListBean> =
        service.getHelpList(pageNow, pageSize)

    fun sendGetHelpDetail(id: String): Observable<HelpDetailBean> = service.getHelpDetail(id)
}
