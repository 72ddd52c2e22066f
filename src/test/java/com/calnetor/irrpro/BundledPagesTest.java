package com.calnetor.irrpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.activity.MorningReportDetailActivity;
import com.calnetor.irr.my.R;
import com.calnetor.irr.my.simplepage.AppAboutUsActivity;
import com.calnetor.irr.my.simplepage.hk.HkDeclarationDocActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.pdf.main.PdfMainActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The pages that web screens load from the app's own assets (file:///android_asset/...). Robolectric's
 * web view neither loads nor runs them, so each test reads the page the screen loaded and does what
 * the web view would: a tapped link goes to the screen's client, a loaded page to its onPageFinished.
 * Data: server/report-page (the morning-meet report 7001).
 */
@RunWith(RobolectricTestRunner.class)
public class BundledPagesTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/report-page");

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
    }

    /** 设置 → 关于我们: both links of the page open the PDF screen under the link's name; the HK declaration page. */
    @Test
    public void theAboutPagesLinksOpenThePdfScreenAndTheDeclarationIsThere() throws Exception {
        WebView about = open("/rrpmy/about/us", AppAboutUsActivity.class).getStatusWebView().getWebView();
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\">([^<]+)</a>").matcher(page(about.getUrl()));
        List<String> names = new ArrayList<>();
        while (link.find()) {
            assertTrue(about.getWebViewClient().shouldOverrideUrlLoading(about, link.group(1)));
            Intent pdf = shadowOf(app).getNextStartedActivity();
            assertEquals(PdfMainActivity.class.getName(), pdf.getComponent().getClassName());
            assertEquals(link.group(1), pdf.getStringExtra("url"));
            names.add(pdf.getStringExtra("title"));
            assertEquals(link.group(2), pdf.getStringExtra("title"));
        }
        assertEquals(Arrays.asList("用户协议", "隐私条款"), names);

        HkDeclarationDocActivity declaration = open("/rrpmy/hk/declaration", HkDeclarationDocActivity.class);
        DYTitleBar bar = declaration.findViewById(R.id.common_title_bar);
        String title = bar.getTitleTextView().getText().toString();
        assertEquals("免责申明", title);
        assertTrue(page(declaration.getStatusWebView().getWebView().getUrl()).contains("<title>" + title + "</title>"));
    }

    /**
     * The morning-meet report: once the page has loaded and the reply is in, the screen calls the
     * page's setContent with the reply's data and shows it; the page calls only the screen's bridge.
     */
    @Test
    public void theReportPageTakesTheReplyAndCallsOnlyTheScreensBridge() throws Exception {
        ARouter.getInstance().build("/morning/report/detail").withString("bundle_info_id", "7001").navigation(app);
        MorningReportDetailActivity screen = Robolectric.buildActivity(MorningReportDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        android.webkit.WebView web = screen.findViewById(com.calnetor.irr.gongyong.R.id.menu_inquity_webview);
        ShadowWebView shadow = shadowOf(web);
        String page = page(shadow.getLastLoadedUrl());

        // the page has loaded (the engine tells the client); the reply comes after it
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        Screens.waitFor(() -> shadow.getLastEvaluatedJavascript() != null);
        String script = shadow.getLastEvaluatedJavascript();
        assertEquals(1, server.requests("GET", "/rrp_adventure/mobile/report/7001").size());
        assertTrue(script, script.startsWith("setContent(") && script.contains("晨会要点：关注消费复苏"));
        assertTrue(page.contains("function setContent("));
        assertEquals(View.VISIBLE, web.getVisibility());

        Set<String> bridge = new TreeSet<>();
        for (Method method : shadow.getJavascriptInterface("nativeCallBack").getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                bridge.add(method.getName());
            }
        }
        Set<String> called = new TreeSet<>();
        Matcher call = Pattern.compile("nativeCallBack\\.(\\w+)\\(").matcher(page);
        while (call.find()) {
            called.add(call.group(1));
        }
        assertEquals(bridge, called);
    }

    private <T extends Activity> T open(String route, Class<T> type) {
        ARouter.getInstance().build(route).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The asset page that a file:///android_asset/ address names, as the web view reads it. */
    private String page(String url) throws Exception {
        String prefix = "file:///android_asset/";
        assertTrue(url, url.startsWith(prefix));
        try (InputStream in = app.getAssets().open(url.substring(prefix.length()))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
