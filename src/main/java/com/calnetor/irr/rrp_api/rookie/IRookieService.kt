/*
 * ARouter provider contract for the new-user gift flow: suspend calls for user info, gift info and
 * visit recording, plus a page jump.
 */
package com.calnetor.irr.rrp_api.rookie

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.rookie.bean.AppRookieGiftBean
import com.calnetor.irr.rrp_api.rookie.bean.AppRookieInfoBean

/**
 * 新人礼包。
 */
interface IRookieService : IProvider {

    /**
     * This can return null, unlike fetchNewGiftInfoV2, so callers must handle a null result.
     */
    suspend fun fetchIfNewUserInfoV2(firstRun: Boolean): AppRookieInfoBean?

    suspend fun fetchNewGiftInfoV2(firstRun: Boolean): AppRookieGiftBean

    suspend fun recordUserVisit(): Boolean

    fun jumpActivityPage()
}
