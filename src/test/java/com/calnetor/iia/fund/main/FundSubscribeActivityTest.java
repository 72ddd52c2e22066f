package com.calnetor.iia.fund.main;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fund subscription screen (/fund/subscribe), signed in and not yet bound: it opens the WeChat
 * guide, and what the guide returns decides whether the push subscription is saved (server/wx-subscribe).
 */
@RunWith(RobolectricTestRunner.class)
public class FundSubscribeActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/wx-subscribe");

    @After
    public void signOut() {
        // User.INSTANCE is one shared object, so the token set by the test would otherwise outlive
        // it.
        User.INSTANCE.clearUserInfo();
    }

    @Test
    public void onlyABoundGuideSavesTheSubscriptionAndACancelJustCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("fund-user");
        User.INSTANCE.setTokenBean(token);

        // the guide reports a bound subscription with RESULT_FIRST_USER: it is saved
        returnFromTheGuide(Activity.RESULT_FIRST_USER);
        // The wait ends once the first PUT is recorded; the count must then be exactly one.
        Screens.waitFor(() -> server.requests("PUT", "/rrp_adventure/message/push/manage").size() > 0);
        assertEquals(1, server.requests("PUT", "/rrp_adventure/message/push/manage").size());
        // a cancelled guide saves nothing
        returnFromTheGuide(Activity.RESULT_CANCELED);
        // Waits for a second PUT, which the cancelled guide must not send; the count below must
        // still be the one left by the bound result.
        Screens.waitFor(() -> server.requests("PUT", "/rrp_adventure/message/push/manage").size() > 1);
        assertEquals(1, server.requests("PUT", "/rrp_adventure/message/push/manage").size());
    }

    private static void returnFromTheGuide(int result) throws InterruptedException {
        Activity screen = Robolectric.buildActivity(FundSubscribeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        // A one-slot array lets the lambda store the intent, since a captured local must be
        // effectively final.
        ShadowActivity.IntentForResult[] guide = new ShadowActivity.IntentForResult[1];
        Screens.waitFor(() -> (guide[0] = shadow.getNextStartedActivityForResult()) != null);
        shadow.receiveResult(guide[0].intent, result, null);
        assertTrue("the screen closes after the guide", screen.isFinishing());
    }
}
