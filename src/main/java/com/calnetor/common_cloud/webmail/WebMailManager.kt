package com.calnetor.common_cloud.webmail

import com.calnetor.common_cloud.CloudClient
import com.calnetor.common_cloud.webmail.bean.BaseNetBean
import com.calnetor.common_cloud.webmail.bean.WebMailBean
import com.calnetor.common_cloud.webmail.bean.WebMailSummaryBean
import io.reactivex.Observable

/**
 * The user's in-app letters (web mail) by style (NotificationEnum names and the other style keys
 * of the notification screens), from the gateway.
 */
object WebMailManager {

    private val service: IService by lazy {
        CloudClient.INSTANCE.client.gateWayUrlRetrofit.create(IService::class.java)
    }

    /**
     * One page of the letters of a style; status filters by state ("" for all).
     */
    fun getWebMailListByType(pageNow: Int, pageSize: Int, style: String, status: String,
                             deviceId: String?): Observable<WebMailBean> =
        service.getWebMailList(pageNow, pageSize, style, status, deviceId ?: "")

    /**
     * Sets every letter of a style to status ("READ" or "DELETED").
     */
    fun setAllWebMailReaded(style: String, status: String, deviceId: String?): Observable<BaseNetBean> =
        service.setAllWebMailStatus(style, status, deviceId ?: "")

    /**
     * The latest letter and unread count of each style of styles (comma-separated).
     */
    fun fetchAllStyleLetterSummary(styles: String, deviceId: String?, appSource: String?):
            Observable<List<WebMailSummaryBean>> =
        service.getWebMailSummary(styles, deviceId ?: "", appSource ?: "").map { it.data ?: emptyList() }

    /**
     * Whether any style of styles has an unread letter.
     */
    fun hasUnreadedMail(styles: String, deviceId: String?, appSource: String?): Observable<Boolean> =
        fetchAllStyleLetterSummary(styles, deviceId, appSource)
            .map { list -> list.any { (it.unRead ?: 0) > 0 } }
}
