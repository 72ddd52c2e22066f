/*
 * Opens the land list screen through ARouter with a ticker code, waits until its list holds at
 * least two rows answered by the class's server, and checks the texts in those rows. It then
 * checks the query the screen sent and that no call went outside the server. tearDown closes the
 * activity and drains the main looper after the test.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.Screens;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * The land reserve of a company, the "more" of the global search's land box (route
 * /search/estate/land/list, extra tickerCode): the screen asks for the first page of the
 * company's lands and lists each with its city and name, publish date, term, area and price.
 * Data: server/estate-land.
 */
@RunWith(RobolectricTestRunner.class)
public class EstateLandListScreenTest {

    /**
     * As a ClassRule, one server serves every test in this class, so requests recorded by earlier
     * tests stay in its log.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/estate-land");

    /**
     * Stays null if the test fails before building the activity, which is why tearDown checks it.
     */
    private ActivityController<EstateLandListActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Runs the tasks posted to the main looper while the activity was destroyed, so they do
        // not run during a later test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theRouteOpensTheLandsFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        // the gongyong root table that maps the group does not build yet: the group's table is
        // indexed as the start command does
        Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
        // setAccessible lets reflection read the field even if it is not public; putIfAbsent
        // leaves any entry already registered for the group.
        index.setAccessible(true);
        ((Map<String, Class<?>>) index.get(null)).putIfAbsent("search",
                Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$search"));
        ARouter.init(app);
        Screens.routeTo(app);

        ARouter.getInstance().build("/search/estate/land/list").withString("tickerCode", "000002").navigation();
        // Returns null if navigation started nothing, which would make the next line throw.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EstateLandListActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(EstateLandListActivity.class, started).setup().visible();
        View root = controller.get().getWindow().getDecorView();

        ListView list = root.findViewById(R.id.lv_listView);
        // Waits at most 200 rounds of 50 ms, about 10 s, until there are two data rows. Header and
        // footer views are not counted, so a count of 3 with one header and no footers ends the
        // loop. If it times out, the asserts below fail.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < 2); i++) {
            // The sleep gives the background request time to be answered, and idleFor then runs
            // the callbacks it posted to the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The position is shifted past the headers, and a null convertView makes the adapter build
        // a fresh row.
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("滨江区浦沿地块", ((ExpandableTextView) first.findViewById(R.id.tv_title)).getValue());
        assertEquals("2020-06-18", ((ExpandableTextView) first.findViewById(R.id.tv_content_0_0)).getValue());
        assertEquals("18.6亿元", ((ExpandableTextView) first.findViewById(R.id.tv_content_1_1)).getValue());
        View second = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        // no term from the server: the "no data" text
        assertEquals("--", ((ExpandableTextView) second.findViewById(R.id.tv_content_0_1)).getValue());

        // get(0) is the screen's first request to this path, the one for page 1.
        RecordedRequest request = server.requests("GET", "/rrp_adventure/mobile/whitelist/estate/land").get(0);
        assertEquals("000002", request.queryParameter("input"));
        assertEquals("1", request.queryParameter("pageIndex"));
        assertEquals("20", request.queryParameter("pageSize"));
        // The message lists the outside calls, so a failure shows what was called.
        assertTrue(server.outsideCalls().toString(), server.outsideCalls().isEmpty());
    }
}
