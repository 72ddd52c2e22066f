package com.calnetor.rrp.cloud.common.network

import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The account module's requests on the app's own server (paths start with its sub-path).
 */
interface CloudApiService {

    /**
     * A setting of the app's whitelist config: under "privacyInfo" the latest version of the user
     * agreement and privacy policy and what changed in it.
     */
    @GET("{subServer}/whitelist/config")
    fun fetchPrivacyUpdateInfo(@Path(value = "subServer", encoded = true) subServer: String,
                               @Query("key") key: String): Observable<BaseRrpBean<PrivacyUpdateInfo>>

    /** Whether the user may manage the clue feed (the "my" page then shows its menu). */
    @GET("{subServer}/whitelist/feed/manager")
    fun fetchFeedManager(@Path(value = "subServer", encoded = true) subServer: String): Observable<BaseRrpBean<Boolean>>

    /** The terms' version and the changes the update dialog shows. */
    class PrivacyUpdateInfo {
        var version: Int = 0
        var content: String? = null
    }
}
