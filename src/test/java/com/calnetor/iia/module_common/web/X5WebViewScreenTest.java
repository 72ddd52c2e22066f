/*
 * Opens DefaultX5WebViewActivity on addresses under irr.server and checks what the screen makes of
 * them: the URL it loads, the loading view it keeps up until the bridge reports pageFinished, the
 * title and right button, and how an address with a domain parameter is rewritten. The first test
 * goes through the ARouter route. The others build the activity straight from an intent through
 * open, which idles the main looper so the screen's posted setup runs before the asserts.
 */
package com.calnetor.iia.module_common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opening an H5 page in the app's web view (route /datayesiia/webview, its "url" extra): the
 * screen loads the page's address (here on the server stand-in) with the loading state over it;
 * the page talks to the screen through the JavaScript bridge (window.dynativecode): it sets the
 * title, and when it reports "pageFinished" the loading state goes and the page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class X5WebViewScreenTest {

    /**
     * A ClassRule, so a single server serves every test in this class.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/module-common");

    @Before
    public void appStarted() {
        // As the app's start (CalneTorCloud) does: the account and settings read through it.
        Utils.init(RuntimeEnvironment.getApplication());
        // The routes are registered and ARouter is started, because the first test resolves
        // /datayesiia/webview through them.
        RouteTables.INSTANCE.register();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theWebScreenLoadsThePageAndAnswersItsBridgeCalls() {
        Application app = RuntimeEnvironment.getApplication();
        // The query, needShare=1, is part of the address. The test only requires that the web view
        // loads the address exactly as given.
        String page = System.getProperty("irr.server") + "/h5/notes.html?needShare=1";
        ARouter.getInstance().build("/datayesiia/webview").withString("url", page).navigation(app);
        // The route's interceptors run off the main thread; the screen starts on it afterwards.
        Intent intent = null;
        // Polls for up to five seconds, idling the main looper each turn, until Robolectric has
        // recorded the started intent.
        long end = System.currentTimeMillis() + 5000;
        while (intent == null && System.currentTimeMillis() < end) {
            idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals(DefaultX5WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records starts without launching them, so the screen is built and set up
        // from the recorded intent.
        DefaultX5WebViewActivity screen = Robolectric.buildActivity(DefaultX5WebViewActivity.class, intent).setup().get();
        idle();

        BaseX5WebView webView = screen.findViewById(R.id.common_webview);
        assertNotNull(webView);
        // getUrl must equal the given address, query included.
        assertEquals(page, webView.getUrl());
        View status = screen.findViewById(R.id.common_status_view);
        assertEquals(View.VISIBLE, status.getVisibility());

        // These are the calls the page makes through the bridge. The idle afterwards lets the
        // screen's view updates run.
        webView.callWithTypeAndParameterAndExtraParameter("setTitle", "晨会纪要", null);
        webView.callWithTypeAndParameterAndExtraParameter("pageFinished", null, null);
        idle();

        DYTitleBar titleBar = screen.findViewById(R.id.common_title_bar);
        assertEquals("晨会纪要", titleBar.getTitleTextView().getText().toString());
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void aRightTitleWithoutAJumpAddressDoesNothingWhenTapped() {
        // The right button's text comes from the encoded rightTitle query value. No jump address
        // is given, so a tap has nowhere to go.
        DefaultX5WebViewActivity screen = open(System.getProperty("irr.server") + "/h5/notes.html?rightTitle=" + Uri.encode("更多"));
        BaseX5WebView webView = screen.findViewById(R.id.common_webview);
        webView.callWithTypeAndParameterAndExtraParameter("pageFinished", null, null);
        idle();

        DYTitleBar titleBar = screen.findViewById(R.id.common_title_bar);
        assertEquals("更多", titleBar.getRightButton().getText().toString());
        titleBar.getRightButton().performClick();
        idle();
        // The screen not finishing is how the test shows the tap did nothing.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPageOfAnotherDomainGetsItsQueryValuesAsSent() {
        String domain = System.getProperty("irr.server");
        // The page is given on another host with a domain parameter. q's value holds "&", "=" and
        // a space, which Uri.encode escapes.
        DefaultX5WebViewActivity screen = open("https://h5.example/h5/notes.html?domain=" + Uri.encode(domain) + "&q=" + Uri.encode("a&b=c d"));
        BaseX5WebView webView = screen.findViewById(R.id.common_webview);
        // The expected address moves the page onto the domain value's host, drops the domain
        // parameter, and keeps q exactly as it was escaped (%26, %3D, %20), neither decoded nor
        // encoded twice.
        assertEquals(domain + "/h5/notes.html?q=a%26b%3Dc%20d", webView.getUrl());
    }

    /**
     * Builds the screen straight from an intent without the route, then idles so its posted setup
     * work has run.
     */
    private static DefaultX5WebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefaultX5WebViewActivity.class).putExtra("url", url);
        DefaultX5WebViewActivity screen = Robolectric.buildActivity(DefaultX5WebViewActivity.class, intent).setup().get();
        idle();
        return screen;
    }
}
