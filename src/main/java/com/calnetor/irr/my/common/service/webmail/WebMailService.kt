/*
 * Implements the webmail provider by turning the typed arguments into the string parameters of the
 * IService letter-list call, with that service built lazily on first use.
 */
package com.calnetor.irr.my.common.service.webmail

import android.content.Context

import com.calnetor.common.net.RetrofitHelper
import com.calnetor.common_cloud.Cloud
import com.calnetor.iia.module_common.CommonClient
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.irr.my.common.network.IService
import com.calnetor.irr.my.common.service.webmail.bean.WebmailLetterListBean

import io.reactivex.Observable

class WebMailService : IWebMailService {

    /**
     * Built on first access from the shared client and the gateway base URL, so both are read then
     * rather than at construction.
     */
    private val service: IService by lazy {
        RetrofitHelper(CommonClient.client.client, Cloud.getGateWayBaseUrl()).build().create(IService::class.java)
    }

    /**
     * Page numbers go out as decimal strings, the device id is read on every call, and "false" and
     * "receiveTime" are always sent unchanged.
     */
    override fun getWebMailLetterList(
        pageIndex: Int,
        pageSize: Int,
        status: String,
        style: String,
        senderNames: String
    ): Observable<WebmailLetterListBean> {
        // the style value goes in the third slot, the read status in the last one
        return service.getWebmailLetterList(
            pageIndex.toString(),
            pageSize.toString(),
            style,
            CommonConfig.INSTANCE.getDeviceId(),
            "false",
            senderNames,
            "receiveTime",
            status
        )
    }

    /**
     * Nothing is set up here, because the service is created lazily instead.
     */
    override fun init(context: Context) {
    }
}
