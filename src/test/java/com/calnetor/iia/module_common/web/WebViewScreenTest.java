package com.calnetor.iia.module_common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceResponse;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.webview.BaseWebView;
import com.calnetor.iia.module_common.base.webview.DefaultWebViewActivity;
import com.calnetor.iia.module_common.base.webview.cache.WebViewCacheManager;
import com.calnetor.iia.module_common.base.x5webview.X5WebViewCacheManager;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * An H5 page in the system web view (DefaultWebViewActivity, the base of the balance and financial
 * report pages): the screen loads the "url" extra (here on the server stand-in) with the loading
 * state over it, and answers the page's bridge calls (window.dynativecode): the title goes to the
 * title bar and "pageFinished" takes the loading state away. The page's scripts and styles come
 * through the static-file cache.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/web-view");

    @Before
    public void appStarted() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theWebScreenLoadsThePageAndAnswersItsBridgeCalls() {
        Application app = RuntimeEnvironment.getApplication();
        String page = System.getProperty("irr.server") + "/h5/notice.html";
        Intent intent = new Intent(app, DefaultWebViewActivity.class).putExtra("url", page);
        DefaultWebViewActivity screen = Robolectric.buildActivity(DefaultWebViewActivity.class, intent).setup().get();
        idle();

        BaseWebView webView = screen.findViewById(R.id.common_webview);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        View status = screen.findViewById(R.id.common_status_view);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());

        // What the page's script calls (app.js).
        webView.callWithTypeAndParameterAndExtraParameter("setTitle", "活动说明", null);
        webView.callWithTypeAndParameterAndExtraParameter("pageFinished", null, null);
        idle();

        DYTitleBar titleBar = screen.findViewById(R.id.common_title_bar);
        assertEquals("活动说明", titleBar.getTitleTextView().getText().toString());
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        // The bridge's "back" with no page before leaves the screen.
        webView.callWithTypeAndParameterAndExtraParameter("back", null, null);
        idle();
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void scriptsOfWhiteListedHostsAreFetchedOnceThenServedFromTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String script = System.getProperty("irr.server") + "/h5/app.js";
        String page = System.getProperty("irr.server") + "/h5/notice.html";

        // Not on the white list: the web view loads it itself.
        assertNull(WebViewCacheManager.INSTANCE.interceptJsCssImgRequest(app, script));

        X5WebViewCacheManager.INSTANCE.init("127.0.0.1");
        WebResourceResponse first = WebViewCacheManager.INSTANCE.interceptJsCssImgRequest(app, script);
        assertNotNull(first);
        assertEquals("text/js", first.getMimeType());
        assertEquals("*", first.getResponseHeaders().get("Access-Control-Allow-Origin"));
        String text = read(first.getData());
        assertEquals(true, text.contains("pageFinished"));

        WebResourceResponse again = WebViewCacheManager.INSTANCE.interceptJsCssImgRequest(app, script);
        assertEquals(text, read(again.getData()));
        assertEquals(1, server.requests("GET", "/h5/app.js").size());

        // Pages themselves only when their host is on the html white list.
        assertNull(WebViewCacheManager.INSTANCE.interceptJsCssImgRequest(app, page));
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
