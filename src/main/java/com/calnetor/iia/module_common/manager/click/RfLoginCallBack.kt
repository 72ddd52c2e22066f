/*
 * Runs a caller's action at once when the user is already logged in. Otherwise it parks the action
 * in RfClickLoginManager, opens the login route, and runs the action only after a login event
 * reports success.
 */
package com.calnetor.iia.module_common.manager.click

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User

class RfLoginCallBack(private val callBack: () -> Unit) {

    fun onLoginPFinish() {
        callBack()
    }

    companion object {

        fun setLoginListener(callBack: () -> Unit) {
            if (!User.INSTANCE.isLogin()) {
                // Registered before navigating so the helper is already in place when the login
                // event arrives; the helper's 30-second expiry starts here.
                RfClickLoginManager.INSTANCE.setClickHelper(RfLoginCallBack(callBack));
                ARouter.getInstance().build("/dycloud/mobile/input").navigation()
            } else {
                callBack()
            }
        }

        fun setDialogLoginListener(callBack: () -> Unit) {
            if (!User.INSTANCE.isLogin()) {
                RfClickLoginManager.INSTANCE.setClickHelper(RfLoginCallBack(callBack));
                // Same flow as setLoginListener, except the route also receives useDialog=true.
                ARouter.getInstance().build("/dycloud/mobile/input").withBoolean("useDialog", true).navigation()
            } else {
                callBack()
            }
        }
    }
}
