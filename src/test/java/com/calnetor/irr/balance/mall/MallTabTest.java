package com.calnetor.irr.balance.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.base.x5webview.DefaultX5DarkWebViewActivity;
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.goods.GoodsListActivity;
import com.calnetor.irr.balance.mall.main.RoboMallMainFragmentV2;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.points.IPointsService;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.FragmentHost;
import com.calnetor.irrpro.Screens;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The mall tab (RoboMallMainFragmentV2, hosted as the program hosts it on its own screen,
 * GoodsListActivity, route /mall/home): its title bar, the mall's home page in the web view, the
 * browse-the-mall points task that a finished page starts (task 16 in the server's task list: after
 * ten seconds on the page it is reported and its points shown), and the page's links that the tab
 * opens on screens of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class MallTabTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/mall");

    /** The executor's ten seconds run on this clock. */
    private final TestScheduler clock = new TestScheduler();

    /** The screens a test opened: closed afterwards, so none stays on the app's bus. */
    private final List<ActivityController<GoodsListActivity>> screens = new ArrayList<>();

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // ARouter keeps the Application of the test that initialised it first; the tab's links
        // navigate without a context, so they start from this test's Application.
        Screens.routeTo(app);
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("mall-user");
        User.INSTANCE.setTokenBean(token);
        // The points service keeps the task list it read last (the provider lives on between
        // tests): it reads this server's list, as it does after a reported task.
        ARouter.getInstance().navigation(IPointsService.class).syncTaskListAndCache().blockingFirst();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    /** The signed-in user, the Rx clock and open screens are static state: later tests expect none. */
    @After
    public void tearDown() {
        for (ActivityController<GoodsListActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        idle();
        RxJavaPlugins.reset();
        User.INSTANCE.clearUserInfo();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RoboMallMainFragmentV2 openMall() {
        ActivityController<GoodsListActivity> controller = Robolectric.buildActivity(GoodsListActivity.class).setup();
        screens.add(controller);
        GoodsListActivity screen = controller.get();
        idle();
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.balance_fl_container);
        assertTrue(String.valueOf(fragment), fragment instanceof RoboMallMainFragmentV2);
        return (RoboMallMainFragmentV2) fragment;
    }

    @Test
    public void theMallShowsItsHomePageAndRewardsBrowsingIt() throws Exception {
        View root = openMall().getView();
        assertNotNull(root);
        DYTitleBar titleBar = root.findViewById(R.id.common_title_bar);
        assertEquals("商城", titleBar.getTitleTextView().getText().toString());
        assertEquals("商城客服", titleBar.getRightTextView().getText().toString());
        BaseX5WebView webView = root.findViewById(R.id.common_webview);
        String page = webView.getUrl();
        assertTrue(page, page.endsWith("/mall/home"));

        String path = "/rrp_mammon/mobile/pointmall/task/notify";
        int before = server.requests("PUT", path).size();
        // The page has loaded: the engine tells the web view's client.
        webView.getWebViewClient().onPageFinished(webView, page);

        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && !"5积分已发放".equals(ShadowToast.getTextOfLatestToast())) {
            idle();
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        List<RecordedRequest> reports = server.requests("PUT", path);
        assertEquals(1, reports.size() - before);
        String body = reports.get(reports.size() - 1).bodyText();
        assertTrue(body, body.contains("\"taskId\":16"));
        assertEquals("5积分已发放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMallOpensItsMenuAndListPagesOnScreensOfTheirOwn() {
        Application app = RuntimeEnvironment.getApplication();
        BaseX5WebView webView = openMall().getView().findViewById(R.id.common_webview);
        String home = webView.getUrl();
        String base = home.substring(0, home.length() - "/mall/home".length());

        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, base + "/mall/menu"));
        Intent menu = nextScreen(app);
        assertEquals(DefaultX5DarkWebViewActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(base + "/mall/menu", menu.getStringExtra("url"));

        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, base + "/mall/tool/list"));
        Intent tools = nextScreen(app);
        assertEquals(DefaultX5WebViewActivity.class.getName(), tools.getComponent().getClassName());
        assertEquals(base + "/mall/tool/list", tools.getStringExtra("url"));
    }

    @Test
    public void theMallKeepsItsBackButtonWhenItsScreenIsRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHost.class)
                .putExtra("fragment", RoboMallMainFragmentV2.class.getName())
                .putExtra(RoboMallMainFragmentV2.KEY_NEED_BACK, true);
        ActivityController<FragmentHost> host = Robolectric.buildActivity(FragmentHost.class, intent).setup();
        try {
            host.recreate();
            idle();
            View root = host.get().getSupportFragmentManager().getFragments().get(0).getView();
            DYTitleBar titleBar = root.findViewById(R.id.common_title_bar);
            assertEquals(View.VISIBLE, titleBar.getLeftButton().getVisibility());
        } finally {
            host.pause().stop().destroy();
        }
    }

    /** The route's interceptors run off the main thread; the screen starts on it afterwards. */
    private static Intent nextScreen(Application app) {
        Intent intent = null;
        long end = System.currentTimeMillis() + 5000;
        while (intent == null && System.currentTimeMillis() < end) {
            idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(intent);
        return intent;
    }
}
