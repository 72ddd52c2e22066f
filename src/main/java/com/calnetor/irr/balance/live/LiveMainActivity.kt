/*
 * Shows a live room in a web view. initUrl gives the base class the plain room address. Once a
 * logged-in user gets a sign, the page reloads with the sign, user id, timestamp, name and avatar.
 * The sign is requested through LiveMainViewModel at start when the user is already logged in, or
 * later when a LoginEvent arrives on the bus. The activity is registered on the bus from onCreate
 * until onDestroy. On destroy it also reports the time on the page and the network kind to the
 * tracking service.
 */
package com.calnetor.irr.balance.live

import android.net.Uri
import android.os.Bundle

import androidx.activity.viewModels

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_utils.net.NetUtils
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.irr.rrp_api.track.ITrackService

import java.util.HashMap

class LiveMainActivity : DefaultX5WebViewActivity() {
    companion object {
        private const val HOST_URL = "https://live.polyv.cn/watch/"
        private const val DEFAULT_LIVE_ID = "2032433"
    }

    @JvmField
    var roomId: String? = DEFAULT_LIVE_ID

    override fun initUrl(): String {
        return HOST_URL + (roomId ?: DEFAULT_LIVE_ID)
    }

    private val viewModel by viewModels<LiveMainViewModel>()
    private var startTime = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so roomId is already set while the base class's
        // onCreate runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        BusManager.getBus().register(this)
        initData()
    }

    private fun initData() {
        // 拿到签名后重新加载带用户信息的直播地址
        viewModel.signResource.observe(this) {
            // A null or empty sign leaves the loaded page unchanged.
            if (it.isNullOrEmpty().not()) {
                val url = HOST_URL + (roomId ?: DEFAULT_LIVE_ID) + "?sign=" + it +
                        "&userid=" + User.INSTANCE.accountBean.userId +
                        "&ts=" + viewModel.signTs +
                        "&nickname=" + Uri.encode(viewModel.formatUsername() ?: "") +
                        "&avatar=" + Uri.encode(viewModel.formatUserHeader().toString())
                statusWebView?.loadUrl(url)
            }
        }
        if (User.INSTANCE.isLogin()) {
            viewModel.fetchLiveSignInfo()
        }
    }

    @Subscribe
    fun onLoginReceived(event: LoginEvent) {
        viewModel.fetchLiveSignInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.getBus().unregister(this)
        ARouter.getInstance().navigation(ITrackService::class.java)?.let {
            val map = HashMap<String, Any>(2)
            map["cost"] = System.currentTimeMillis() - startTime
            map["networkType"] = if (NetUtils.isWifi(baseContext)) "WIFI" else "4G"
            it.trackCalculate(baseContext, "B_0_2_12", map)
        }
    }
}
