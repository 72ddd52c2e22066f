package com.calnetor.irr.balance.mall.stockpool

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The reserve prompt's subscribe button after a reservation: opens the WeChat attention guide, so
 * the user can follow the account that sends the consultant's messages.
 */
class ReserveSubscribeAction(activity: Activity) {
    init {
        ARouter.getInstance().build("/wechat/attention/guide").navigation(activity)
    }
}
