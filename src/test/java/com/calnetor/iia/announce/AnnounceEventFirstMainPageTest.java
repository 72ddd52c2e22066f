package com.calnetor.iia.announce;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.announce.event.main.AnnounceEventMainActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The announcement events' first main page (AnnounceEventMainActivity; no route names it, so it
 * opens by its class): the day's announcement count in its header, and on its daily tab
 * (每日概览) the watch list's count, the 30 days' typical event types and the whole market's
 * totals of the event distribution card, from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnounceEventFirstMainPageTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/announce-main");

    @Test
    public void theDailyTabShowsTheDaysCards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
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
