/*
 * Service contract for opening an account, routing to trade pages by Uri, and reading or syncing
 * account info.
 */
package com.calnetor.irr.rrp_api.thirdparty

import android.net.Uri

import com.alibaba.android.arouter.facade.template.IProvider

interface ISunKongService : IProvider {

    fun onOpenAccount(params: String)

    fun goToTradePage(uri: Uri)

    /**
     * Declared non-null, so implementations must return a bean even before any sync.
     */
    fun getAccountInfo(): SunKongAccountBean

    fun syncAccountInfo(bean: SunKongAccountBean)
}
