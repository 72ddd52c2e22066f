package com.calnetor.servicethirdparty

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.irr.router.RouteTables
import com.calnetor.irr.rrp_api.login.IWxSubscribeService
import com.calnetor.irrpro.server.StandInServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The WeChat subscribe flow through the service the route tables give: whether the user follows
 * the public account, the one-time subscription (WeChat is not installed here), binding the
 * subscription the user gave, and the push switches kept on the server.
 */
@RunWith(RobolectricTestRunner::class)
class WxSubscribeTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StandInServer("server/wx-subscribe")
    }

    @Test
    fun subscriptionIsAskedOfWeChatThenBoundAndPushSwitchesKept() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        RouteTables.register()
        ARouter.init(app)
        ServiceThirdParty.init(app, "wx-app-id", "gh_mini", "ww-app-id", "1000001", "ww-corp-id",
                R.drawable.servicethirdparty_ic_wechat)
        val service = ARouter.getInstance().navigation(IWxSubscribeService::class.java)

        // The bind trigger starts out unset.
        assertFalse(service.isWeChartTriggerBind())
        // Without WeChat installed, the one-time subscription stops at a toast.
        service.doWxSubscribe(app, 1001, "tmpl-1", "zhangsan")
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast())

        // Binding returns true and posts the scene, template and open id that were passed in.
        assertTrue(service.setWeChartTriggerBind(1001, "tmpl-1", "openid-1"))
        val bind = JSONObject(server.requests("POST", "/rrp_wechat_publicaccount/mobile/wechat/triggerBind")[0].bodyText())
        assertEquals("openid-1", bind.getString("toUser"))
        assertEquals("tmpl-1", bind.getString("templateId"))
        assertEquals(1001, bind.getInt("scene"))

        // Follow state comes from the server: paper is not followed, while fund is followed
        // through the fund call.
        assertFalse(service.isFollowSubscribe("paper"))
        assertTrue(service.isFollowSubscribeFromFund("fund"))
        // Setting the switch returns true and sends a PUT with the type and the new state.
        assertTrue(service.setFollowSubscribe("paper", true))
        val push = JSONObject(server.requests("PUT", "/rrp_adventure/message/push/manage")[0].bodyText())
        assertEquals("paper", push.getString("type"))
        assertTrue(push.getBoolean("isPush"))
    }
}
