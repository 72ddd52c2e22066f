package com.calnetor.irr.launch.menu;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.report.detailv2.ReportDetailActivity;
import com.calnetor.irr.home.homev2.main.cardV3.card.ReportListCardV3;
import com.calnetor.irr.home.main.HomeMainFragment;
import com.calnetor.irr.my.main.MyMainFragment;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.R;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.Contrast;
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


import skin.support.SkinCompatManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen (MenuIrrActivityV2), opened by its route /app/rrpmain/app as the splash opens it:
 * five bottom tabs, the clues tab (HomeMainFragment) shown first, and a tap on the my tab shows
 * the my page (MyMainFragment) in place of it; the market tab's switch turns the app to the light
 * skin; the clues tab's feed shows the research-report card. Data: server/main.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/main");

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        User.INSTANCE.clearUserInfo();
        // the app module's root table (groups app, datayesiiaapp, wechat, rrpapp, settings) is
        // registered with the others; its pretreatment service runs before every navigation
        assertTrue(RouteTables.INSTANCE.register().contains("com.alibaba.android.arouter.routes.ARouter$$Root$$app"));
        ARouter.init(app);
        // ARouter keeps the application of its first start for the whole JVM; a route opened
        // without a context goes to this test's application.
        Screens.routeTo(app);
        // the app starts its tracking at launch; the main screen records its start and tab switches
        AppTracking.start(app);
    }

    private ActivityController<MenuIrrActivityV2> screen;

    @After
    public void tearDown() throws Exception {
        // the main screen and its tabs leave the app-wide bus (and its static instance) when destroyed
        SkinCompatManager.getInstance().loadSkin("", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // the tracking helper listens on the bus and its store is opened once for the JVM
        AppTracking.stop();
    }

    @Test
    public void theMainRouteOpensOnTheCluesTabAndTheMyTabShowsTheMyPage() {
        ARouter.getInstance().build("/app/rrpmain/app").navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route starts a screen", started);
        assertEquals(MenuIrrActivityV2.class.getName(), started.getComponent().getClassName());

        screen = Robolectric.buildActivity(MenuIrrActivityV2.class, started).setup();
        MenuIrrActivityV2 menu = screen.get();
        shadowOf(Looper.getMainLooper()).idle();

        String[] names = {"自选", "行情", "线索", "商城", "我的"};
        int[] ids = {R.id.ll_tab_0, R.id.ll_tab_1, R.id.ll_tab_2, R.id.ll_tab_3, R.id.ll_tab_4};
        for (int i = 0; i < ids.length; i++) {
            TextView tab = menu.findViewById(ids[i]);
            assertEquals(names[i], tab.getText().toString());
            assertEquals(names[i], i == 2, tab.isSelected());
        }
        FragmentManager fm = menu.getSupportFragmentManager();
        Fragment home = fm.findFragmentByTag(HomeMainFragment.class.getSimpleName());
        assertTrue(String.valueOf(home), home instanceof HomeMainFragment);
        assertTrue(home.isAdded() && !home.isHidden());

        menu.findViewById(R.id.ll_tab_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment my = fm.findFragmentByTag(MyMainFragment.class.getSimpleName());
        assertTrue(String.valueOf(my), my instanceof MyMainFragment);
        assertTrue(my.isVisible());
        assertTrue(home.isHidden());
        assertTrue(menu.findViewById(R.id.ll_tab_4).isSelected());
        assertFalse(menu.findViewById(R.id.ll_tab_2).isSelected());
    }

    @Test
    public void theMarketTabsSwitchTurnsTheAppToTheLightSkin() {
        ARouter.getInstance().build("/app/rrpmain/app").navigation();
        screen = Robolectric.buildActivity(MenuIrrActivityV2.class, shadowOf(app).getNextStartedActivity()).setup();
        MenuIrrActivityV2 menu = screen.get();
        menu.findViewById(R.id.ll_tab_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = menu.getWindow().getDecorView();
        assertFalse(SkinColorUtils.isLight());
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        menu.findViewById(R.id.ivSwitchTheme).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SkinColorUtils.isLight());
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void theFeedsReportCardShowsItsReportsAndATapOpensTheReport() throws Exception {
        ARouter.getInstance().build("/app/rrpmain/app").navigation();
        screen = Robolectric.buildActivity(MenuIrrActivityV2.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView feed = screen.get().getWindow().getDecorView().findViewWithTag("home_recommond_recycler_view");
        // the hot clues' cards at the top of the feed read on their card
        Screens.waitFor(() -> feed.findViewById(R.id.tvClueTitle) != null);
        Contrast.assertReadable(feed.findViewById(R.id.tvClueTitle));
        // The feed's item of card type 5007 carries its reports as JSON in its content.
        ReportListCardV3 card = null;
        TextView report = null;
        for (int i = 0; i < 200 && report == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            feed.scrollToPosition(Math.max(0, feed.getAdapter().getItemCount() - 1));
            for (int c = 0; c < feed.getChildCount(); c++) {
                if (feed.getChildAt(c) instanceof ReportListCardV3) {
                    card = (ReportListCardV3) feed.getChildAt(c);
                    report = card.findViewById(R.id.vp_page).findViewById(R.id.tv_content);
                }
            }
        }
        assertNotNull("the report card shows its reports", report);
        assertEquals("示例研报：订单饱满，上调目标价", report.getText().toString());
        assertEquals("示例电子", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        // the report's page reads on its card
        Contrast.assertReadable(report);
        Contrast.assertReadable(card.findViewById(R.id.tv_title));
        Contrast.assertReadable(card.findViewById(R.id.tv_ticker));

        ((View) report.getParent()).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8801L, detail.getLongExtra("id", 0));
    }
}
