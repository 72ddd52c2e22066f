/*
 * Opens the morning meet list for a user whose account has a tenant, with replies from
 * server/morning-meet, and checks the visible texts and the requests sent. setUp initialises
 * utilities and routes and sets the token and account; tearDown destroys the controller and clears
 * the user. open() gets the screen's Intent from the rrphome route, adding that group to ARouter's
 * Warehouse when the route is not loaded yet, or names the activity directly when the group's
 * generated class does not exist.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.morningmeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.activity.MorningMeetListActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The morning meet notes (/rrphome/search/morning_meeting, the my page's enterprise entry) for an
 * enterprise user: the day's news and announcements under their sections from
 * server/morning-meet, and who shared them asked for afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class MorningMeetListScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/morning-meet");

    /**
     * Assigned in the test so tearDown can destroy it; null when the test fails before building.
     */
    private ActivityController<MorningMeetListActivity> screen;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // an enterprise (tenant) user: only they get the notes
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("morning-meet-user");
        User.INSTANCE.setTokenBean(token);
        AccountBean account = new AccountBean();
        AccountBean.TenantBean tenant = new AccountBean.TenantBean();
        tenant.setName("示例机构");
        account.setTenant(tenant);
        User.INSTANCE.setAccountBean(account);
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        User.INSTANCE.clearUserInfo();
    }

    @Test
    public void todaysNotesShowUnderTheirSections() throws Exception {
        // The screen is built from open()'s Intent, so any extras the route adds reach it.
        screen = Robolectric.buildActivity(MorningMeetListActivity.class, open()).setup();
        MorningMeetListActivity activity = screen.get();
        // The announcement title is awaited before any section is checked.
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("华东制造：年度业绩预告"));

        // the sections in their order with their counts, each item under its own (the notes'
        // section comes third, below the rows the screen has room for)
        List<String> texts = texts(activity.getWindow().getDecorView());
        // texts lists only shown views, depth-first, so the item of a section directly follows its
        // header: a header at index 4 puts its item at index 5.
        int news = texts.indexOf("资讯（1）");
        int announcements = texts.indexOf("公告（1）");
        assertTrue(texts.toString(), news >= 0 && announcements > news);
        assertEquals("央行开展逆回购操作", texts.get(news + 1));
        assertEquals("华东制造：年度业绩预告", texts.get(announcements + 1));
        // The first list request's date parameter must be exactly 8 characters long.
        String date = server.requests("GET", "/rrp_adventure/mobile/moblieShareList").get(0).queryParameter("date");
        assertEquals(8, date.length());
        // The share-user request comes after the list, so it is awaited on its own; its body must
        // contain 9001.
        waitFor(() -> !server.requests("POST", "/rrp_adventure/mobile/shareusers").isEmpty());
        assertTrue(server.requests("POST", "/rrp_adventure/mobile/shareusers").get(0).bodyText().contains("9001"));
    }

    /**
     * The screen's intent as its route starts it; while the rrphome table does not build (it waits
     * for the global search's screens), the screen by its class.
     */
    private static Intent open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Class<?> group;
        // Without the generated rrphome group class, the Intent names MorningMeetListActivity
        // directly.
        try {
            group = Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$rrphome");
        } catch (ClassNotFoundException e) {
            return new Intent(app, MorningMeetListActivity.class);
        }
        Map<String, Class<?>> groups = warehouse("groupsIndex");
        Map<String, Object> routes = warehouse("routes");
        if (!routes.containsKey("/rrphome/search/morning_meeting")) {
            groups.put("rrphome", group);
        }
        // navigation() records the start on the shadow application, and the loop below takes that
        // Intent from it.
        ARouter.getInstance().build("/rrphome/search/morning_meeting").navigation();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("the route started no screen", started[0]);
        return started[0];
    }

    /**
     * Only views that are shown, parent before children, so hidden text cannot shift the indexes
     * the test reads.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <K, V> Map<K, V> warehouse(String name) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<K, V>) field.get(null);
    }

    /**
     * Up to 500 rounds of a 20 ms sleep and 20 ms of looper time, about ten seconds; it returns
     * without failing on timeout, so open() and the test check the result themselves.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
