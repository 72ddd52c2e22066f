package com.calnetor.iia.announce;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.DYTabLayout;
import com.calnetor.iia.announce.event.main.AnnounceEventMainActivity;
import com.calnetor.irr.gongyong.modules.selfstock.SelfStockInformationActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.Screens;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The announcement events' first main page (AnnounceEventMainActivity; no route names it, so it
 * opens by its class): the day's announcement count in its header, and on its daily tab
 * (每日概览) the watch list's count, the 30 days' typical event types and the whole market's
 * totals of the event distribution card, from the server; the watch list's count opens the watch
 * list's announcements, whose tab bar highlights the page in front.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnounceEventFirstMainPageTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/announce-main");

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startRouter() throws Exception {
        Utils.init(app);
        // ARouter keeps the application of its first start for the whole JVM; gongyong's jump-out
        // service opens its screen without a context, so on this test's application.
        Screens.routeTo(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
    }

    @Test
    public void theDailyTabShowsTheDaysCards() throws Exception {
        Activity activity = Robolectric.buildActivity(AnnounceEventMainActivity.class).setup().get();

        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 200 && !(texts.contains("7条公告") && texts.contains("董事会")
                && texts.contains("共 51 家发布了 68 条公告") && texts.contains("共计 123 条")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.contains("共计 123 条"));
        assertTrue(texts.toString(), texts.contains("7条公告"));
        assertTrue(texts.toString(), texts.contains("分红送转"));
        assertTrue(texts.toString(), texts.contains("董事会"));
        assertTrue(texts.toString(), texts.contains("共 51 家发布了 68 条公告"));
        assertEquals("1", server.requests("GET", "/rrp_mammon/mobile/whitelist/announcementEvent/eventsWithTypeAndCountInfo")
                .get(0).queryParameter("dayPeriod"));
        assertEquals(0, server.outsideCalls().size());
    }

    @Test
    public void theWatchListsCountOpensItsAnnouncements() {
        Activity activity = Robolectric.buildActivity(AnnounceEventMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();

        activity.findViewById(com.calnetor.iia.announce.R.id.ll_layout_01).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SelfStockInformationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("tab", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWatchListsTabBarHighlightsThePageInFront() {
        Intent intent = new Intent(app, SelfStockInformationActivity.class).putExtra("tab", 1);
        Activity activity = Robolectric.buildActivity(SelfStockInformationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DYTabLayout tabs = activity.findViewById(com.calnetor.iia.module_common.R.id.modulecommon_tablayout);
        assertEquals(Arrays.asList(1), highlighted(tabs));

        tabs.getTabView(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(3), highlighted(tabs));
    }

    /** The tabs whose titles show DYTabLayout's selected colour. */
    private static List<Integer> highlighted(DYTabLayout tabs) {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; tabs.getTabView(i) != null; i++) {
            if (((TextView) tabs.getTabView(i)).getCurrentTextColor() == Color.parseColor("#3d77c7")) {
                indexes.add(i);
            }
        }
        return indexes;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
