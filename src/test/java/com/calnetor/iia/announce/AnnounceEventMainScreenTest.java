/*
 * Opens the announcement events' main page through the /announce/event/main route, checks that
 * routing chose AnnounceEventMainV2Activity, and builds that activity from the captured intent. It
 * polls until two texts are shown and the briefOverview GET has been recorded, then checks the
 * page. The header must show the best-return and most frequent types. The type list must show a
 * type name before its count. The events request must have asked for dayPeriod 1, and no call may
 * have gone beyond the server.
 */
package com.calnetor.iia.announce;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.announce.event.mainv2.AnnounceEventMainV2Activity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The announcement events' main page as the app opens it (route /announce/event/main, the
 * announce module's tables): the 30 days' best-return and most frequent event types in its header
 * and the day's count of each event type in its type list, from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnounceEventMainScreenTest {

    /**
     * The rule wraps the class with the server built on server/announce-main.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/announce-main");

    @Test
    public void typicalEventsAndTheDaysCountsAreShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // Navigation is started with the application as context. The intent is read back below
        // instead of letting an activity launch.
        ARouter.getInstance().build("/announce/event/main").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AnnounceEventMainV2Activity.class.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(AnnounceEventMainV2Activity.class, started).setup().get();

        List<String> texts = new ArrayList<>();
        // Waiting continues until both texts appear and the briefOverview request has been
        // recorded, since the header may fill from a reply other than the type list's.
        for (int i = 0; i < 200 && !(texts.contains("（35）") && texts.contains("董事会")
                && !server.requests("GET", "/rrp_mammon/mobile/whitelist/announcementEvent/briefOverview").isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
        }
        // header: best-return type (4) and most frequent type (10) of the last 30 days
        assertTrue(texts.toString(), texts.contains("分红送转"));
        assertTrue(texts.toString(), texts.contains("董事会"));
        // type list: the day's announcements of 大宗交易 (18) and 分红送转 (35)
        assertTrue(texts.toString(), texts.indexOf("大宗交易") < texts.indexOf("（18）"));
        assertTrue(texts.toString(), texts.contains("（35）"));
        assertFalse(server.requests("GET", "/rrp_mammon/mobile/whitelist/announcementEvent/briefOverview").isEmpty());
        // Query parameters come back as strings, hence "1" rather than an int.
        assertEquals("1", server.requests("GET", "/rrp_mammon/mobile/whitelist/announcementEvent/eventsWithTypeAndCountInfo")
                .get(0).queryParameter("dayPeriod"));
        assertEquals(0, server.outsideCalls().size());
    }

    /**
     * Same parent-first walk of shown TextViews as in the other screen tests.
     */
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
