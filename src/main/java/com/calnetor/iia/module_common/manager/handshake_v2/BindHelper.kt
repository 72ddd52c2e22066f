package com.calnetor.iia.module_common.manager.handshake_v2

import com.calnetor.iia.module_common.CommonClient
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.manager.handshake_v2.bean.AppNotificationBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The app's handshake with its server about the installed app: the newest version published and
 * where its package is (the version screen shows it and opens the address).
 */
class BindHelper {

    private interface Service {
        @GET("{subServer}/app/version/latest")
        fun fetchAppNewVersion(@Path(value = "subServer", encoded = true) subServer: String): Observable<AppNotificationBean>
    }

    private val service: Service by lazy {
        CommonClient.getClient().retrofit.create(Service::class.java)
    }

    /** The newest version's name and package address. */
    fun getAppNewVersionInfo(): Observable<AppNotificationBean.DataBean> {
        return service.fetchAppNewVersion(CommonConfig.INSTANCE.rrpMammonSubUrl).map { it.data }
    }
}
