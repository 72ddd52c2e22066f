package com.calnetor.iia.forecast.main.preforecast;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * The pre-market watch screen (/intelligentWatch/pre/detail): its forecast page asks for the
 * market forecast and the factors that move the market, and shows the forecast's summary, date,
 * accuracy and the next week's and month's view, and one rect per factor. Data:
 * server/intelligent-watch.
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligentWatchBeforeActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/intelligent-watch");

    private Application app;
    private ActivityController<IntelligentWatchBeforeActivity> screen;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        // the module's root table waits for the robotforecast group: this group's table is
        // indexed as the start command does
        Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
        index.setAccessible(true);
        ((Map<String, Class<?>>) index.get(null)).putIfAbsent("intelligentWatch",
                Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$intelligentWatch"));
        ARouter.init(app);
        Screens.routeTo(app);
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theForecastAndItsFactorsAreShown() throws Exception {
        ARouter.getInstance().build("/intelligentWatch/pre/detail").navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IntelligentWatchBeforeActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(IntelligentWatchBeforeActivity.class, started).setup();
        ViewGroup factors = screen.get().findViewById(R.id.auto_flow_layout);
        TextView month = screen.get().findViewById(R.id.month_forecast);

        long end = System.currentTimeMillis() + 10_000;
        while ((factors.getChildCount() < 2 || "--".contentEquals(month.getText())) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("外围市场走强，预计今日大盘震荡上行。", text(R.id.tv_introduce));
        // the data is not of a trade day: the date says which trade day it was
        assertEquals("上一交易日 2024-03-08", text(R.id.today));
        assertEquals("近三月日度准确率71%", text(R.id.forecast_3days_history));
        assertEquals("整体看多", text(R.id.week_forecast));
        assertEquals("03/11-03/15", text(R.id.week_day));
        assertEquals("整体看空", month.getText().toString());
        assertEquals(2, factors.getChildCount());
        assertEquals("道指 +0.8%", ((TextView) factors.getChildAt(0).findViewById(R.id.first_tv)).getText().toString());
        assertEquals("美股", ((TextView) factors.getChildAt(0).findViewById(R.id.second_tv)).getText().toString());
    }

    private String text(int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }
}
