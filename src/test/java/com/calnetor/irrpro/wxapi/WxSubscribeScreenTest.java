package com.calnetor.irrpro.wxapi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.wxapi.WXEntryActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.R;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.servicethirdparty.ServiceThirdParty;
import com.calnetor.irrpro.Screens;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The WeChat subscription guide (/wechat/attention/guide): a signed-in user's tap asks WeChat for
 * a one-time subscription of the route's template; when WeChat answers through the app's WeChat
 * entry screen, the guide binds the subscription on the server and closes with RESULT_FIRST_USER.
 * Data: server/wx-subscribe.
 */
@RunWith(RobolectricTestRunner.class)
public class WxSubscribeScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/wx-subscribe");

    private Application app;
    private ActivityController<WxSubscribeActivity> screen;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        // the app module's root table waits for its group "app" (the main screen): the guide's
        // group table is indexed as the start command does
        Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
        index.setAccessible(true);
        ((Map<String, Class<?>>) index.get(null)).putIfAbsent("wechat",
                Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$wechat"));
        ARouter.init(app);
        Screens.routeTo(app);
        ServiceThirdParty.INSTANCE.init(app, "wx-app-id", "gh_mini", "ww-app-id", "1000001", "ww-corp-id", 0);
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("wx-subscribe-user");
        User.INSTANCE.setTokenBean(token);
    }

    /** The guide leaves the app's bus when destroyed; the user is signed out again. */
    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        User.INSTANCE.clearUserInfo();
    }

    @Test
    public void theConfirmedSubscriptionIsBoundAndTheGuideCloses() throws Exception {
        ARouter.getInstance().build("/wechat/attention/guide")
                .withString("templateId", "tmpl-1").withInt("scene", 1001).navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WxSubscribeActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(WxSubscribeActivity.class, started).setup();
        WxSubscribeActivity guide = screen.get();

        guide.findViewById(R.id.tv_subscribe).performClick();
        // the request goes to WeChat, which is not installed here
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());

        // WeChat answers through the entry screen, as its SDK calls it back
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SubscribeMessage.Resp answer = new SubscribeMessage.Resp();
        answer.action = "confirm";
        answer.scene = 1001;
        answer.templateID = "tmpl-1";
        answer.openId = "openid-1";
        entry.onResp(answer);

        long end = System.currentTimeMillis() + 10_000;
        while (!guide.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the guide closes once the subscription is bound", guide.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(guide).getResultCode());
        JSONObject bind = new JSONObject(server.requests("POST", "/rrp_wechat_publicaccount/mobile/wechat/triggerBind").get(0).bodyText());
        assertEquals("openid-1", bind.getString("toUser"));
        assertEquals("tmpl-1", bind.getString("templateId"));
        assertEquals(1001, bind.getInt("scene"));
    }
}
