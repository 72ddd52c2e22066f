/*
 * Login operations exposed as an ARouter provider.
 */
package com.calnetor.irr.rrp_api.login

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 登录服务。
 */
interface ILoginService : IProvider {

    fun checkLoginStatus(): Boolean

    /**
     * The result reaches the caller through block's Boolean argument rather than a return value.
     */
    fun doPreLogin(block: (Boolean) -> Unit)

    fun jpushAuthLogin(context: Context)

    fun jpushLoginByDialog(context: Context)

    fun clearPreLoginCache()

    fun preFetchAuthToken()
}
