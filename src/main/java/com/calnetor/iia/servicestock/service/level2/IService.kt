/*
 * Retrofit interface for four level-2 quote reads. Each is a GET whose first path segment is the
 * sub server passed in, and encoded = true makes Retrofit insert that value as it stands, so any
 * slashes in it stay path separators. Every call yields one RxJava Observable of the reply.
 */
package com.calnetor.iia.servicestock.service.level2

import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The level-2 quote requests (paths made up: the server's level-2 paths are not in the tree). Each
 * reply carries its payload encrypted as text in data.
 */
interface IService {

    /**
     * Keyed by the security id (secId), where the other three take a ticker.
     */
    @GET("{subServer}/mobile/market/level2/tenPrices")
    fun getTenPrices(@Path(value = "subServer", encoded = true) subServer: String,
                     @Query("secId") secId: String): Observable<BaseRrpBean<String?>>

    @GET("{subServer}/mobile/market/level2/fiftyPrices")
    fun getFiftyPrices(@Path(value = "subServer", encoded = true) subServer: String,
                       @Query("ticker") ticker: String): Observable<BaseRrpBean<String?>>

    /**
     * Retrofit leaves out any query parameter whose value is null, so a caller passes null to omit
     * a paging index, side or size.
     */
    @GET("{subServer}/mobile/market/level2/entrustList")
    fun getEntrustList(@Path(value = "subServer", encoded = true) subServer: String,
                       @Query("ticker") ticker: String,
                       @Query("sellIndex") sellIndex: Int?,
                       @Query("buyIndex") buyIndex: Int?,
                       @Query("side") side: String?,
                       @Query("size") size: Int?): Observable<BaseRrpBean<String?>>

    @GET("{subServer}/mobile/market/level2/dealList")
    fun getDealList(@Path(value = "subServer", encoded = true) subServer: String,
                    @Query("ticker") ticker: String,
                    @Query("index") index: Int?,
                    @Query("side") side: String?,
                    @Query("size") size: Int?): Observable<BaseRrpBean<String?>>
}
