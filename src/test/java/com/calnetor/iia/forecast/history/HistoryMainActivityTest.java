/*
 * Opens the forecast history screen by its ARouter path, as the app does, and builds the activity
 * from the intent that navigation started. It then waits for the list to fill from the class's
 * server. setUp registers the route tables, starts ARouter and then writes the history route into
 * ARouter's static route map by reflection, so the path resolves. The test checks that the screen
 * made exactly one request and that each of the two rows shows its date, forecast, change and
 * result.
 */
package com.calnetor.iia.forecast.history;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.forecast.R;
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
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The forecast history screen (/robotforecast/history): opened as the home forecast card and the
 * robot page open it, it asks for the daily history and shows one row per day: the date, the
 * forecast, the market's change and whether the forecast was right. Data: server/forecast-history.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryMainActivityTest {

    /**
     * As a class rule, one server serves every test in the class and records each request, so the
     * counts below include any earlier test's requests.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/forecast-history");

    private Application app;
    private ActivityController<HistoryMainActivity> screen;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // the robotforecast group table waits for the part's other screens: the history route
        // is put into ARouter's routes as that table writes it
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        // The map is read with a null target because it is a static field, and the entry is
        // written after ARouter.init, so it is in place when navigation looks the path up.
        routes.setAccessible(true);
        ((Map<String, RouteMeta>) routes.get(null)).put("/robotforecast/history", RouteMeta.build(RouteType.ACTIVITY,
                HistoryMainActivity.class, "/robotforecast/history", "robotforecast", null, -1, Integer.MIN_VALUE));
    }

    @After
    public void tearDown() {
        // A test that fails before the activity is built leaves screen null, so only a built
        // activity is taken down.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theDailyHistoryRowsAreShown() throws Exception {
        ARouter.getInstance().build("/robotforecast/history").navigation();
        // Under Robolectric, navigation only records the started intent, and the activity is then
        // built from that intent so it receives whatever the route put in it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HistoryMainActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(HistoryMainActivity.class, started).setup();
        RecyclerView list = screen.get().findViewById(R.id.rv_history);

        // Polls for up to ten seconds: each pass runs the main looper's pending tasks, where reply
        // callbacks land, then sleeps 20 ms so work on other threads can finish. A timeout does
        // not fail here, and the assertions below then report it as a wrong child count.
        long end = System.currentTimeMillis() + 10_000;
        while (list.getChildCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, list.getChildCount());
        // A count of one shows the screen did not ask again while it was set up and its rows were
        // laid out.
        assertEquals(1, server.requests("GET", "/rrp_adventure/mobile/whitelist/intelligentWatch/forecast/history").size());
        assertRow(list, 0, "2026-12-11", "看多", "+0.52%", "正确");
        assertRow(list, 1, "2026-12-10", "看空", "+0.31%", "错误");
    }

    /**
     * Reads a row by its position among the laid-out children, not by adapter position, and the
     * two agree here because the child count of two shows both rows are on screen.
     */
    private static void assertRow(RecyclerView list, int index, String date, String forecast, String chgPct, String result) {
        android.view.View row = list.getChildAt(index);
        assertEquals(date, ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(forecast, ((TextView) row.findViewById(R.id.tv_forecast)).getText().toString());
        assertEquals(chgPct, ((TextView) row.findViewById(R.id.tv_chg_pct)).getText().toString());
        assertEquals(result, ((TextView) row.findViewById(R.id.tv_result)).getText().toString());
    }
}
