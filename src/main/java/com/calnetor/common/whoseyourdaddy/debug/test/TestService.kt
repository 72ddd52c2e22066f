package com.calnetor.common.whoseyourdaddy.debug.test

import io.reactivex.Observable
import retrofit2.http.GET

/**
 * The demo screen's test request, polled to fill the network log.
 */
interface TestService {
    @GET("test")
    fun test(): Observable<TestBean>
}
