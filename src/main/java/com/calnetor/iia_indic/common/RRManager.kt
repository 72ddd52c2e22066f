package com.calnetor.iia_indic.common

import com.calnetor.iia.module_common.CommonConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The indicator pages' way to the gateway: getServer() gives the one server, whose getService
 * creates a Retrofit service (such as APIService) over the gateway base URL with Gson replies.
 */
object RRManager {

    private val defaultServer: Server by lazy {
        Server(
            Retrofit.Builder()
                .baseUrl(CommonConfig.INSTANCE.gateWayBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        )
    }

    @JvmStatic
    fun getServer(): Server = defaultServer

    class Server(private val retrofit: Retrofit) {
        fun <T> getService(service: Class<T>): T = retrofit.create(service)
    }
}
