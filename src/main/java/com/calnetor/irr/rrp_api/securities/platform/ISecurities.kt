/*
 * Contract for one broker platform: its SecuritiesBean, login and active checks, the function
 * buttons, a jump manager and a clear call.
 */
package com.calnetor.irr.rrp_api.securities.platform

import com.calnetor.irr.rrp_api.securities.bean.SecuritiesBean
import com.calnetor.irr.rrp_api.securities.bean.SecuritiesFuncBean

/**
 * A securities (broker) platform the app trades through.
 */
interface ISecurities {

    fun getBean(): SecuritiesBean

    fun isLogin(): Boolean

    fun isActive(): Boolean

    fun getFuncList(): List<SecuritiesFuncBean>

    fun obtainJumpManager(): ISecuritiesJump

    fun clear()
}
