package com.calnetor.whoseyourdaddy_api

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.whoseyourdaddy_api.msg.IwydMsg

/**
 * The debug console as a service: whether it runs, and a way to hand it messages to show.
 */
interface WydService : IProvider {
    fun isRunning(): Boolean

    fun postMsg(msg: IwydMsg)
}
