/*
 * Screen that starts a WeChat subscription for the logged-in user and, once a ThirdPartyLoginEvent
 * arrives on the bus, binds the result through IWxSubscribeService. ARouter fills the fields from
 * intent extras before super.onCreate runs. The subscribe button calls doWxSubscribe, and the
 * event handler picks a bind method by mType on an IO coroutine, then sets RESULT_FIRST_USER and
 * finishes on the main thread. The bus registration made in onCreate is released in onDestroy.
 */
package com.calnetor.irrpro.wxapi

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.net.Environment
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.UserInfoManager
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.irr.rrp_api.login.IWxSubscribeService
import com.calnetor.irr.rrp_api.login.ThirdPartyLoginEvent
import com.calnetor.irrpro.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WxSubscribeActivity: BaseActivity() {

    @JvmField
    var mTemplateId: String? = null

    @JvmField
    var mScene: Int = 1001

    @JvmField
    var mType: Int = 0

    /**
     * The lookup is nullable, so each use goes through ?. and does nothing when no service is
     * found.
     */
    private val service by lazy {
        ARouter.getInstance().navigation(IWxSubscribeService::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so the extras are in the fields before the listeners that read them
        // are set up.
        ARouter.getInstance().inject(this)
        StatusBarUtils.translucentStatusBar(this, true)
        super.onCreate(savedInstanceState)

        BusManager.getBus().register(this)
        findViewById<View>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.tv_subscribe).setOnClickListener {
            try {
                if (User.INSTANCE.isLogin()) {
                    service?.doWxSubscribe(baseContext, mScene, obtainTemplateId(), UserInfoManager.getPrincipalName().orEmpty())
                } else {
                    // Users who are not logged in are sent to the login input route instead of
                    // subscribing.
                    ARouter.getInstance().build("/dycloud/mobile/input").navigation()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        BusManager.getBus().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onSubscribeResponse(event: ThirdPartyLoginEvent) {
        // Events without a template ID, or that arrive while logged out, are ignored.
        if (event.templateId.isNullOrEmpty() || !User.INSTANCE.isLogin()) return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A type of 1 uses the fund binding, and any other value uses the general binding.
                if (mType == 1) {
                    service?.setWeChartTriggerBindFromFund(event.scene, event.templateId, event.openId.orEmpty())
                } else {
                    service?.setWeChartTriggerBind(event.scene, event.templateId, event.openId.orEmpty())
                }
                // Setting the result and finishing happen on the main thread after the bind call
                // returns.
                withContext(Dispatchers.Main) {
                    setResult(Activity.RESULT_FIRST_USER)
                    finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun obtainTemplateId(): String {
        // A templateId extra takes priority; without one, production uses one fixed ID and every
        // other environment uses the other.
        return mTemplateId ?: if (ModuleCommon.getEnvironment() != Environment.PRD) {
            "efebFL6XIZkuHVOG30dv-t_r8beZ_FVu8Z-glVbqeLU"
        } else {
            "AyKDXa496RoVm0iGC9x4QeFVbncvQ5f3nQafYFmIs6Q"
        }
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.app_wx_subscribe_activity
    }
}
