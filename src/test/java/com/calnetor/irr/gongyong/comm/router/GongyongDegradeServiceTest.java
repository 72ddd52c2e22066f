package com.calnetor.irr.gongyong.comm.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.base.x5webview.DefaultX5RTCWebViewActivity;
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity;
import com.calnetor.irr.gongyong.Config;
import com.calnetor.irr.gongyong.Gongyong;
import com.calnetor.irr.gongyong.comm.activity.ReactWebViewActivity;
import com.calnetor.irr.gongyong.comm.router.webrtcurl.WebRTCUrlManager;
import com.calnetor.irr.gongyong.comm.router.whiteurl.DegradeWhiteUrlManager;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.Screens;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The degrade service that ARouter asks for a route that no table knows: gongyong's, registered
 * after module_common's. A React page opens in the React web view; the addresses on the server's
 * lists, which gongyong's module start loads (server/degrade-lists), open in the browser or in the
 * WebRTC web view, any other address in the app's web view.
 */
@RunWith(RobolectricTestRunner.class)
public class GongyongDegradeServiceTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/degrade-lists");

    private final Application app = RuntimeEnvironment.getApplication();
    private DegradeService service;

    @Before
    public void startRouter() throws Exception {
        Utils.init(app);
        // ARouter keeps the application of its first start for the whole JVM; the service opens
        // its screens without a context, so on this test's application.
        Screens.routeTo(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        service = ARouter.getInstance().navigation(DegradeService.class);
        shadowOf(app).clearNextStartedActivities();
    }

    /** The postcard that ARouter hands the service for a link that no table knows. */
    private Intent lost(String link) {
        Uri uri = Uri.parse(link);
        service.onLost(app, new Postcard(uri.getPath(), "", uri, null));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aReactPageOpensInTheReactWebView() {
        String page = Config.INSTANCE.getReactWebBaseUrl() + "/market/heat?id=7";

        Intent opened = lost(page);

        assertEquals(ReactWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra(ReactWebViewActivity.URL));
    }

    @Test
    public void theServersListsSendAddressesToTheBrowserOrTheRtcWebView() throws Exception {
        Gongyong.INSTANCE.init(app, Environment.PRD, false);
        for (int i = 0; i < 200 && !(DegradeWhiteUrlManager.INSTANCE.isBrowerOpenWhiteUrl("https://store.stand.in/")
                && WebRTCUrlManager.INSTANCE.isNeedSupportWebRTCUrl("https://rtc.stand.in/")); i++) {
            Thread.sleep(50);
        }

        Intent browser = lost("https://store.stand.in/app/9");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https://store.stand.in/app/9", browser.getDataString());

        Intent rtc = lost("https://rtc.stand.in/room/3");
        assertEquals(DefaultX5RTCWebViewActivity.class.getName(), rtc.getComponent().getClassName());
        assertEquals("https://rtc.stand.in/room/3", rtc.getStringExtra("url"));

        Intent web = lost("https://other.stand.in/page/5");
        assertEquals(DefaultX5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://other.stand.in/page/5", web.getStringExtra("url"));
    }
}
