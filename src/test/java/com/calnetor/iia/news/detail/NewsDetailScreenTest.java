package com.calnetor.iia.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.x5webview.X5WebViewManager;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.AppTracking;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The news article screen (NewsDetailActivity, route /news/information/detail, extra "id"): it
 * loads the article's page of the app's web host with the saved font size; the page gives the
 * title through the bridge and shows its body when it reports "pageFinished"; leaving the article
 * records it in the signed-in user's browse history (server/news-detail).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/news-detail");

    private ActivityController<NewsDetailActivity> screen;

    @Before
    public void appStartedAndSignedIn() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // The app starts its tracking at launch; the article records its page view through it.
        AppTracking.start(app);
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("news-reader");
        User.INSTANCE.setTokenBean(token);
    }

    /**
     * The signed-in user and the tracking helper (on the app-wide bus, its store opened once for
     * the JVM) are static state: later tests expect nobody signed in and open their own store.
     */
    @After
    public void signOutAndStopTracking() throws Exception {
        User.INSTANCE.clearUserInfo();
        AppTracking.stop();
    }

    @Test
    public void theArticleShowsItsPageAndIsRecordedInTheHistory() {
        Application app = RuntimeEnvironment.getApplication();
        // The extra the route gives (ARouter puts a route's query and extras into the intent).
        Intent intent = new Intent(app, NewsDetailActivity.class).putExtra("id", "20261214");
        screen = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        NewsDetailActivity article = screen.get();
        idle();

        BaseX5WebView webView = article.findViewById(R.id.common_webview);
        assertEquals(CommonConfig.INSTANCE.getMRobotWebBaseUrl() + "/information/news/20261214?fontSize="
                + X5WebViewManager.INSTANCE.getFontSize(), webView.getUrl());
        View status = article.findViewById(R.id.common_status_view);
        assertEquals(View.VISIBLE, status.getVisibility());

        webView.callWithTypeAndParameterAndExtraParameter("setTitle", "央行开展1000亿元逆回购操作", null);
        webView.callWithTypeAndParameterAndExtraParameter("pageFinished", null, null);
        idle();
        DYTitleBar titleBar = article.findViewById(R.id.common_title_bar);
        assertEquals("央行开展1000亿元逆回购操作", titleBar.getTitleTextView().getText().toString());
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.VISIBLE, titleBar.getRightButton().getVisibility());

        assertTrue(server.requests("PUT", "/rrp_adventure/mobile/user/browse/history").isEmpty());
        screen.pause().stop().destroy();
        List<RecordedRequest> history = waitForRequests("PUT", "/rrp_adventure/mobile/user/browse/history");
        assertFalse(history.isEmpty());
        String body = history.get(0).bodyText();
        assertTrue(body, body.contains("\"originId\":\"20261214\"") && body.contains("\"type\":1"));
    }

    private static List<RecordedRequest> waitForRequests(String method, String path) {
        long end = System.currentTimeMillis() + 10_000;
        List<RecordedRequest> found = server.requests(method, path);
        while (found.isEmpty() && System.currentTimeMillis() < end) {
            idle();
            found = server.requests(method, path);
        }
        return found;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
